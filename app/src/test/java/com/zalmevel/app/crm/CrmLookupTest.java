/*
 * Runs the CRM lookup helpers inside the started application against a stub CRM server and checks
 * how each record kind is mapped: customers, contacts, contracts, sale chances, competitors,
 * market activities and order forms. Each test first saves records through the stub and keeps the
 * ids it returns, then reads them back one at a time and in batches. The checks cover numeric
 * conversions, ids too large for int, ids that fit in one, unknown ids, empty id lists and the
 * order of batch results. All records are saved under the tenant key crm-lookup.
 */
package com.zalmevel.app.crm;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.zalmevel.app.ZalmevelApplication;
import com.zalmevel.stubs.crm.CrmServer;
import com.zalmevel.teams.crm.SaleChance.OpenSaleChance;
import com.zalmevel.teams.crm.SaleChance.SaleChanceUtil;
import com.zalmevel.teams.crm.common.CommonUtil;
import com.zalmevel.teams.crm.competitor.CompetitorUtil;
import com.zalmevel.teams.crm.competitor.OpenCompetitor;
import com.zalmevel.teams.crm.contact.ContactUtil;
import com.zalmevel.teams.crm.contact.OpenContact;
import com.zalmevel.teams.crm.contract.ContractUtil;
import com.zalmevel.teams.crm.contract.OpenContract;
import com.zalmevel.teams.crm.customer.CustomerUtil;
import com.zalmevel.teams.crm.customer.OpenCustomer;
import com.zalmevel.teams.crm.marketactivity.MarketActivityUtil;
import com.zalmevel.teams.crm.marketactivity.OpenMarketActivity;
import com.zalmevel.teams.crm.orderform.OpenOrderform;
import com.zalmevel.teams.crm.orderform.OrderformUtil;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;

/** 009's CRM lookups in the running program: they post to the CRM server (stubs/crm-server, setting crmServer). */
@SpringBootTest(classes = ZalmevelApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class CrmLookupTest {

    /**
     * Shared by every test in the class; each test saves its own records and reads back only the
     * ids it got.
     */
    static final CrmServer CRM = CrmServer.ensureStarted(CrmServer.DEFAULT_PORT);

    /** Employee ids as the CRM server hands them on: 64-bit. */
    static final long ZHANG = 5_100_000_000_000_000_001L;

    /**
     * A second 64-bit employee id, used as the manager of a sale chance and a competitor.
     */
    static final long LI = 5_100_000_000_000_000_002L;

    /** zhangsan of the passport stand-in: an id small enough that JSON hands it on as an int. */
    static final long ZHANGSAN = 200_001L;

    /**
     * Seeded from System.nanoTime so form data ids are unlikely to repeat what an earlier run
     * stored; incrementAndGet hands each use a fresh value.
     */
    static final AtomicLong FORM_DATA = new AtomicLong(System.nanoTime());

    /** An id the CRM server holds no record of. */
    static final long UNKNOWN = 42L;

    /**
     * Builds a record from alternating name and value arguments, keeping their order in a
     * LinkedHashMap: record("NAME", "Acme", "TYPE", 3) gives {NAME=Acme, TYPE=3}. An odd count
     * makes the last name read past the array and throw ArrayIndexOutOfBoundsException, and a
     * repeated name keeps the later value.
     */
    static Map<String, Object> record(Object... namesAndValues) {
        Map<String, Object> record = new LinkedHashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            record.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return record;
    }

    @Test
    void customersAreReadFromTheCrmServer() {
        long formDataId = FORM_DATA.incrementAndGet();
        // Customer fields are saved with upper-case column keys, while the display names
        // creatorName and typeName use camel case; TYPE is saved as an int.
        long acme = CRM.save("customer", record("NAME", "Acme", "ADDRESS", "1 Main St", "CREATOR", ZHANGSAN, "creatorName", "张三",
                "LAT", 31.23, "TYPE", 3, "typeName", "VIP", "CREATE_TIME", 1_700_000_000_000L, "ORDER_TIME", 1_700_000_100_000L,
                "TENANT_KEY", "crm-lookup", "form_data_id", formDataId));
        long globex = CRM.save("customer", record("NAME", "Globex", "MANAGER", ZHANGSAN, "managerName", "张三",
                "CREATE_TIME", 1_700_000_200_000L, "ORDER_TIME", 1_700_000_300_000L, "TENANT_KEY", "crm-lookup"));

        // A single read returns the mapped record, whose id equals the one the stub returned.
        OpenCustomer customer = CustomerUtil.getCustomerById(acme);
        assertThat(customer.getId()).isEqualTo(acme);
        assertThat(customer.getName()).isEqualTo("Acme");
        assertThat(customer.getAddress()).isEqualTo("1 Main St");
        // The creator is read as an employee object whose id and name come from CREATOR and
        // creatorName.
        assertThat(customer.getCreator().getId()).isEqualTo(ZHANGSAN);
        assertThat(customer.getCreator().getName()).isEqualTo("张三");
        assertThat(customer.getLat()).isEqualTo(31.23);
        // The int 3 saved for TYPE comes back as the long 3.
        assertThat(customer.getType()).isEqualTo(3L);
        assertThat(customer.getTypeName()).isEqualTo("VIP");
        assertThat(customer.getOrderTime()).isEqualTo(1_700_000_100_000L);
        assertThat(customer.getFormDataId()).isEqualTo(formDataId);

        List<OpenCustomer> customers = CustomerUtil.getCustomerByIds(List.of(globex, UNKNOWN, acme));
        // Batch reads keep the order of the requested ids and leave out ids the server lacks:
        // globex, UNKNOWN, acme yields Globex, then Acme.
        assertThat(customers).extracting(OpenCustomer::getName).containsExactly("Globex", "Acme");
        assertThat(customers.get(0).getManager().getId()).isEqualTo(ZHANGSAN);
        assertThat(customers.get(0).getManager().getName()).isEqualTo("张三");
        assertThat(customers.get(1).getLat()).isEqualTo(31.23);
        // An empty id list gives an empty result.
        assertThat(CustomerUtil.getCustomerByIds(List.of())).isEmpty();

        // an id the CRM server does not hold: no customer
        assertThat(CustomerUtil.getCustomerById(UNKNOWN)).isNull();

        // The form data id leads back to the customer's id, returned as a string.
        assertThat(CommonUtil.getIdByFormDataIdAndModule(formDataId, "customer")).isEqualTo(String.valueOf(acme));
        // Of the two names, only Acme exists under the tenant, so the JSON object maps just Acme
        // to its id and Initech is left out.
        assertThat(CommonUtil.selectRelateDataMap(Set.of("Acme", "Initech"), "customer", ZHANG, "crm-lookup"))
                .isEqualTo("{\"Acme\":" + acme + "}");
    }

    @Test
    void contactsContractsAndSaleChancesAreReadFromTheCrmServer() {
        // Contact keys mix upper-case columns with the camel-case customerId and customerName,
        // which become the contact's customer object.
        long wang = CRM.save("contact", record("USERNAME", "王五", "MOBILE", "13800000001", "SEX", 1, "CREATOR", ZHANGSAN,
                "creatorName", "张三", "MANAGER", ZHANGSAN, "customerId", 7_300_000_000_000_000_100L, "customerName", "Acme", "TENANT_KEY", "crm-lookup"));
        long zhao = CRM.save("contact", record("USERNAME", "赵六", "EMAIL", "zhao@example.com", "TENANT_KEY", "crm-lookup"));
        OpenContact contact = ContactUtil.getContactById(wang);
        assertThat(contact.getUsername()).isEqualTo("王五");
        assertThat(contact.getMobile()).isEqualTo("13800000001");
        assertThat(contact.getSex()).isEqualTo(1);
        assertThat(contact.getCustomer().getName()).isEqualTo("Acme");
        assertThat(contact.getCreator().getId()).isEqualTo(ZHANGSAN);
        assertThat(contact.getManager().getId()).isEqualTo(ZHANGSAN);
        // The batch keeps the requested order, zhao before wang.
        assertThat(ContactUtil.getContactByIds(List.of(zhao, wang))).extracting(OpenContact::getUsername).containsExactly("赵六", "王五");
        assertThat(ContactUtil.getContactById(UNKNOWN)).isNull();
        assertThat(ContactUtil.getContactByIds(List.of())).isEmpty();

        // Contract keys are lower-case snake case, and pay_money is saved as an empty string.
        long lease = CRM.save("contract", record("name", "Lease", "total_money", 1200.5, "receive_money", 200.0,
                "pay_money", "", "creator", ZHANG, "creator_name", "张三", "create_time", 1_700_000_000_000L, "tenant_key", "crm-lookup"));
        long support = CRM.save("contract", record("name", "Support", "total_money", 80.0, "tenant_key", "crm-lookup"));
        OpenContract contract = ContractUtil.getContractById(lease);
        assertThat(contract.getTotalMoney()).isEqualTo(1200.5);
        assertThat(contract.getReceiveMoney()).isEqualTo(200.0);
        // The empty pay_money string comes back as 0.0.
        assertThat(contract.getPayMoney()).isEqualTo(0.0);
        assertThat(contract.getCreator().getName()).isEqualTo("张三");
        assertThat(ContractUtil.getContractByIds(List.of(lease, support))).extracting(OpenContract::getName)
                .containsExactly("Lease", "Support");
        // An unknown id gives null for a single read.
        assertThat(ContractUtil.getContractById(UNKNOWN)).isNull();

        // STAGE_ID and STAGE_NAME become a stage object; WIN_RATE is read back as an int.
        long expansion = CRM.save("saleChance", record("NAME", "Expansion", "MONEY", 5000.0, "WIN_RATE", 60, "STAGE_ID", 2,
                "STAGE_NAME", "Proposal", "MANAGER", LI, "MANAGER_NAME", "李四", "TENANT_KEY", "crm-lookup"));
        long renewal = CRM.save("saleChance", record("NAME", "Renewal", "TENANT_KEY", "crm-lookup"));
        OpenSaleChance chance = SaleChanceUtil.getSaleChanceById(expansion);
        assertThat(chance.getMoney()).isEqualTo(5000.0);
        assertThat(chance.getWinRate()).isEqualTo(60);
        assertThat(chance.getStage().getName()).isEqualTo("Proposal");
        assertThat(chance.getManager().getId()).isEqualTo(LI);
        // The batch keeps the requested order, renewal before expansion.
        assertThat(SaleChanceUtil.getSaleChanceByIds(List.of(renewal, expansion))).extracting(OpenSaleChance::getName)
                .containsExactly("Renewal", "Expansion");
        assertThat(SaleChanceUtil.getSaleChanceById(UNKNOWN)).isNull();
        assertThat(SaleChanceUtil.getSaleChanceByIds(List.of())).isEmpty();
    }

    @Test
    void aContractThatCannotBeReadFailsTheBatchInsteadOfBeingLeftOut() {
        // A numeric number field makes the whole batch throw ClassCastException, so neither
        // contract is returned.
        long lease = CRM.save("contract", record("name", "Lease", "tenant_key", "crm-lookup"));
        long numbered = CRM.save("contract", record("name", "Numbered", "number", 1001, "tenant_key", "crm-lookup"));
        assertThatThrownBy(() -> ContractUtil.getContractByIds(List.of(lease, numbered))).isInstanceOf(ClassCastException.class);
    }

    @Test
    void aContractOfAnEmployeeWithASmallIdIsRead() {
        // ZHANGSAN and customer_id 7 are small enough to travel as JSON ints, and they must still
        // come back as long ids.
        long lease = CRM.save("contract", record("name", "Lease", "creator", ZHANGSAN, "creator_name", "张三", "manager", ZHANGSAN,
                "customer_id", 7L, "customer_name", "Acme", "tenant_key", "crm-lookup"));
        OpenContract contract = ContractUtil.getContractById(lease);
        assertThat(contract.getCreator().getId()).isEqualTo(ZHANGSAN);
        assertThat(contract.getManager().getId()).isEqualTo(ZHANGSAN);
        assertThat(contract.getCustomer().getId()).isEqualTo(7L);
        // The batch path reads the same small ids without failing.
        assertThat(ContractUtil.getContractByIds(List.of(lease))).hasSize(1);
    }

    @Test
    void competitorsActivitiesAndOrderFormsAreReadFromTheCrmServer() {
        // Competitor keys are lower case apart from managerName, and scale is saved as an int that
        // is read back as a long.
        long rival = CRM.save("competitor", record("name", "Rival", "scale", 3, "website", "rival.example", "create_time",
                1_700_000_000_000L, "manager", LI, "managerName", "李四", "tenant_key", "crm-lookup"));
        long other = CRM.save("competitor", record("name", "Other", "tenant_key", "crm-lookup"));
        OpenCompetitor competitor = CompetitorUtil.getCompetitorById(rival);
        assertThat(competitor.getScale()).isEqualTo(3L);
        assertThat(competitor.getWebsite()).isEqualTo("rival.example");
        assertThat(competitor.getManager().getName()).isEqualTo("李四");
        // The unknown id in the middle is dropped, and the rest keep their requested order.
        assertThat(CompetitorUtil.getCompetitorByIds(List.of(other, UNKNOWN, rival))).extracting(OpenCompetitor::getName)
                .containsExactly("Other", "Rival");
        assertThat(CompetitorUtil.getCompetitorByIds(List.of())).isEmpty();

        // Market activity keeps STATUS as an int but reads ACTIVITY_TYPE as a long.
        long fair = CRM.save("marketActivity", record("NAME", "Fair", "STATUS", 1, "ACTIVITY_TYPE", 4, "CREATOR", ZHANG,
                "CREATOR_NAME", "张三", "TENANT_KEY", "crm-lookup"));
        long webinar = CRM.save("marketActivity", record("NAME", "Webinar", "TENANT_KEY", "crm-lookup"));
        OpenMarketActivity activity = MarketActivityUtil.getMarketActivityById(fair);
        assertThat(activity.getStatus()).isEqualTo(1);
        assertThat(activity.getActivityType()).isEqualTo(4L);
        assertThat(activity.getCreator().getName()).isEqualTo("张三");
        assertThat(MarketActivityUtil.getMarketActivityByIds(List.of(webinar, fair))).extracting(OpenMarketActivity::getName)
                .containsExactly("Webinar", "Fair");
        assertThat(MarketActivityUtil.getMarketActivityById(UNKNOWN)).isNull();
        assertThat(MarketActivityUtil.getMarketActivityByIds(List.of())).isEmpty();

        // Order form keys are upper case; CUSTOMER with CUSTOMER_NAME becomes the customer object,
        // and NUMBER is saved as a string, unlike the numeric contract number that fails a batch.
        long order = CRM.save("orderform", record("NAME", "Order 1", "TOTAL_MONEY", 99.5, "CUSTOMER", 7_300_000_000_000_000_100L,
                "CUSTOMER_NAME", "Acme", "NUMBER", "SO-1", "TENANT_KEY", "crm-lookup"));
        long second = CRM.save("orderform", record("NAME", "Order 2", "TENANT_KEY", "crm-lookup"));
        OpenOrderform orderform = OrderformUtil.getOrderformById(order);
        assertThat(orderform.getTotalMoney()).isEqualTo(99.5);
        assertThat(orderform.getCustomer().getName()).isEqualTo("Acme");
        assertThat(orderform.getNumber()).isEqualTo("SO-1");
        // The batch keeps the requested order, second before order.
        assertThat(OrderformUtil.getOrderformByIds(List.of(second, order))).extracting(OpenOrderform::getName)
                .containsExactly("Order 2", "Order 1");
        // An unknown order form id gives null, as for the other record kinds.
        assertThat(OrderformUtil.getOrderformById(UNKNOWN)).isNull();
    }
}
