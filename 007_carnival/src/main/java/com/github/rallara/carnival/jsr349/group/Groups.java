/*
 * Declares Groups with twenty-six empty nested interfaces, A through Z, which carry no members and
 * can serve only as type tokens.
 */
package com.github.rallara.carnival.jsr349.group;

/**
 * The suppression covers these nested types, which nothing here references.
 */
@SuppressWarnings("unused")
public interface Groups {

    /**
     * Members of an interface are implicitly public and static, so each one is referenced as
     * Groups.A, Groups.B and so on.
     */
    interface A {

    }

    interface B {

    }

    interface C {

    }

    interface D {

    }

    interface E {

    }

    interface F {

    }

    interface G {

    }

    interface H {

    }

    interface I {

    }

    interface J {

    }

    interface K {

    }

    interface L {

    }

    interface M {

    }

    interface N {

    }

    interface O {

    }

    interface P {

    }

    interface Q {

    }

    interface R {

    }

    interface S {

    }

    interface T {

    }

    interface U {

    }

    interface V {

    }

    interface W {

    }

    interface X {

    }

    interface Y {

    }

    interface Z {

    }

}
