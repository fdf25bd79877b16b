/*
 * Checks the webroot attribute controlled by the carnival.mvc.webroot properties: it is off by
 * default, stored under WEBROOT when enabled, and stored under a configured name when renamed.
 * Each nested class adds properties, so it runs in its own Spring context with its own MockMvc.
 * Every case requests /app/attribute with /app as the context path, and the controller echoes back
 * the named request attribute.
 */
package com.github.rallara.carnival.mvc.autoconfig;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;

import jakarta.servlet.http.HttpServletRequest;

import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.test.context.TestPropertySource;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@SpringBootTest(classes = MvcWebrootAutoConfigTest.App.class)
@AutoConfigureMockMvc
class MvcWebrootAutoConfigTest {

    /**
     * Each context's own MockMvc comes in as a parameter: a nested class's context differs from this one's.
     */
    private static void expectAttribute(final MockMvc mockMvc, final String name, final String value) throws Exception {
        // MockMvc requires the URI to begin with the context path. The controller's /attribute
        // mapping is matched on what remains after /app.
        mockMvc.perform(get("/app/attribute").contextPath("/app").param("name", name))
                .andExpect(content().string(value));
    }

    @Test
    void withoutTheSettingNoAttributeIsAdded(@Autowired final MockMvc mockMvc) throws Exception {
        // String.valueOf turns a missing attribute into the text null, so this asserts that no
        // attribute was set.
        expectAttribute(mockMvc, "WEBROOT", "null");
    }

    @Nested
    @TestPropertySource(properties = "carnival.mvc.webroot.enabled=true")
    class Enabled {

        @Test
        void theWebrootIsSetUnderWebroot(@Autowired final MockMvc mockMvc) throws Exception {
            // Enabling the setting with no name configured uses WEBROOT as the attribute name.
            expectAttribute(mockMvc, "WEBROOT", "/app");
        }

    }

    @Nested
    @TestPropertySource(properties = {"carnival.mvc.webroot.enabled=true",
            "carnival.mvc.webroot.request-attribute-name=root"})
    class Renamed {

        @Test
        void theWebrootIsSetUnderTheConfiguredName(@Autowired final MockMvc mockMvc) throws Exception {
            expectAttribute(mockMvc, "root", "/app");
            // Renaming moves the attribute rather than adding a second one, so WEBROOT stays
            // unset.
            expectAttribute(mockMvc, "WEBROOT", "null");
        }

    }

    @Configuration
    @EnableAutoConfiguration
    @Import(AttributeController.class)
    static class App {
    }

    @RestController
    static class AttributeController {

        @GetMapping("/attribute")
        String attribute(final HttpServletRequest request, @RequestParam final String name) {
            return String.valueOf(request.getAttribute(name));
        }

    }

}
