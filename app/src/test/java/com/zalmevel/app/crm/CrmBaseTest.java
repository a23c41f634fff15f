/*
 * Runs against the whole application context, with a CRM server started once per class on its
 * default port, and checks three things through real beans. The controller base reads the
 * signed-in employee and tenant off Spring Security's per-thread context. The contact service
 * turns CRM server records into contacts. The remote CRM service interfaces resolve to their
 * default implementations. Tests that set an authentication rely on signOut to clear it, because
 * the security context belongs to the thread and would otherwise carry into the next test run on
 * that thread.
 */
package com.zalmevel.app.crm;

import static org.assertj.core.api.Assertions.assertThat;

import com.zalmevel.app.ZalmevelApplication;
import com.zalmevel.stubs.crm.CrmServer;
import com.zalmevel.teams.api.tenant.TenantImpl;
import com.zalmevel.teams.crm.base.controller.BaseController;
import com.zalmevel.teams.crm.common.esb.DefaultRemoteEsbToCrmServiceImpl;
import com.zalmevel.teams.crm.common.esb.RemoteEsbToCrmService;
import com.zalmevel.teams.domain.EntityType;
import com.zalmevel.teams.domain.crm.RemoteCrmShareEntryService;
import com.zalmevel.teams.domain.crm.RemoteCrmShareEntryServiceDefImpl;
import com.zalmevel.teams.domain.crm.contact.SimpleContact;
import com.zalmevel.teams.domain.crm.contact.SimpleContactService;
import com.zalmevel.teams.domain.crm.contract.DefaultRemoteContractServiceImpl;
import com.zalmevel.teams.domain.crm.contract.RemoteContractService;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import com.zalmevel.teams.security.cas.TeamsUserDetails;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationContext;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.context.SecurityContextHolder;

/** 009's base pieces in the running program: the current user and tenant, the contact lookup, the CRM fallbacks. */
@SpringBootTest(classes = ZalmevelApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class CrmBaseTest {

    /**
     * Static, so it is set up once when the class loads, before the Spring context and before any
     * test.
     */
    static final CrmServer CRM = CrmServer.ensureStarted(CrmServer.DEFAULT_PORT);

    @Autowired
    BaseController baseController;

    @Autowired
    SimpleContactService contacts;

    @Autowired
    ApplicationContext context;

    @AfterEach
    void signOut() {
        SecurityContextHolder.clearContext();
    }

    /**
     * Builds by hand the principal that signed-in requests carry, then reads it back through the
     * controller base alone.
     */
    @Test
    void theControllerBaseNamesTheSignedInEmployeeAndTenant() {
        // what the security chain leaves on the thread of a signed-in request
        SimpleEmployee employee = new SimpleEmployee(200001L);
        TenantImpl tenant = new TenantImpl();
        tenant.setTenantKey("zalmevel");
        TeamsUserDetails details = new TeamsUserDetails(employee, tenant, List.of());
        // The principal is the TeamsUserDetails, with no credentials; the controller base finds
        // the user and the tenant through this authentication.
        SecurityContextHolder.getContext().setAuthentication(
                new UsernamePasswordAuthenticationToken(details, null, details.getAuthorities()));
        assertThat(baseController.getCurrentUserId()).isEqualTo(200001L);
        // isSameAs shows that the very employee object put into the details is handed back.
        assertThat(baseController.getCurrentUser()).isSameAs(employee);
        assertThat(baseController.getCurrentTenantKey()).isEqualTo("zalmevel");

        // nobody signed in: no user, no tenant
        SecurityContextHolder.clearContext();
        // With the context cleared both getters answer null rather than throwing, so their callers
        // must allow for null.
        assertThat(baseController.getCurrentUserId()).isNull();
        assertThat(baseController.getCurrentTenantKey()).isNull();
    }

    @Test
    void aContactIsLookedUpThroughTheCrmServersContactService() {
        // save answers the id the CRM server assigns to the record; the manager is given as an id
        // plus a managerName, and the contact's manager username is read back from that name.
        long wang = CRM.save("contact", Map.of("USERNAME", "王五", "MOBILE", "13800000001", "TENANT_KEY", "crm-base",
                "MANAGER", 5_100_000_000_000_000_002L, "managerName", "李四"));
        // A second contact with an email but no mobile or manager, so a contact without a manager
        // still maps.
        long zhao = CRM.save("contact", Map.of("USERNAME", "赵六", "EMAIL", "zhao@example.com", "TENANT_KEY", "crm-base"));

        SimpleContact contact = contacts.getById(wang);
        assertThat(contact.getId()).isEqualTo(wang);
        assertThat(contact.getUsername()).isEqualTo("王五");
        assertThat(contact.getMobile()).isEqualTo("13800000001");
        assertThat(contact.getManager().getUsername()).isEqualTo("李四");
        // The contact is tagged with the contact entity type, whatever module the record came
        // from.
        assertThat(contact.getModule()).isEqualTo(EntityType.contact);
        assertThat(contacts.getById(zhao).getEmail()).isEqualTo("zhao@example.com");
        // a contact the CRM server does not hold
        assertThat(contacts.getById(42L)).isNull();
    }

    @Test
    void withoutACrmServiceTheFallbacksAnswer() {
        // No CRM service is provided in this context, so each remote interface is served by its
        // default implementation.
        assertThat(context.getBean(RemoteCrmShareEntryService.class)).isInstanceOf(RemoteCrmShareEntryServiceDefImpl.class);
        assertThat(context.getBean(RemoteContractService.class)).isInstanceOf(DefaultRemoteContractServiceImpl.class);
        assertThat(context.getBean(RemoteEsbToCrmService.class)).isInstanceOf(DefaultRemoteEsbToCrmServiceImpl.class);
        // The defaults deny permission, count no managed contracts and know no form id, for the
        // inputs given here.
        assertThat(context.getBean(RemoteCrmShareEntryService.class).hasPermission("zalmevel", new SimpleEmployee(1L), List.of(),
                EntityType.customer, 2L)).isFalse();
        assertThat(context.getBean(RemoteContractService.class).getManagingContractsCount(1L)).isZero();
        assertThat(context.getBean(RemoteEsbToCrmService.class).getFormId("zalmevel", "customer", 1L)).isNull();
    }
}
