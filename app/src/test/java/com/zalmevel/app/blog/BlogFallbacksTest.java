/*
 * Checks that, inside the running application, fields marked @RpcReference are filled with the
 * Default* blog service implementations, and that those implementations answer calls without
 * throwing. A plain object that is not a Spring bean is wired on demand through the context's
 * autowire-capable bean factory, which is what runs the annotation's injection for it. The second
 * half calls one method on each fallback with empty or dummy arguments. It checks the empty
 * answer: null for objects, zero for the unread count, and for void methods only that no exception
 * is thrown.
 */
package com.zalmevel.app.blog;

import static org.assertj.core.api.Assertions.assertThat;

import com.zalmevel.app.ZalmevelApplication;
import com.zalmevel.blog.mq.BlogMqBaseMessage;
import com.zalmevel.framework.rpc.annotation.RpcReference;
import com.zalmevel.teams.blog.dao.Blog;
import com.zalmevel.teams.blog.dao.BlogPraise;
import com.zalmevel.teams.blog.dao.BlogSubscribeFilter;
import com.zalmevel.teams.blog.dao.Visit;
import com.zalmevel.teams.blog.dao.WorkDynaFilter;
import com.zalmevel.teams.blog.domain.DefaultRemoteBlogCommentService;
import com.zalmevel.teams.blog.domain.DefaultRemoteBlogInfoService;
import com.zalmevel.teams.blog.domain.DefaultRemoteBlogPraiseService;
import com.zalmevel.teams.blog.domain.DefaultRemoteBlogService;
import com.zalmevel.teams.blog.domain.DefaultRemoteBlogSubscribeService;
import com.zalmevel.teams.blog.domain.DefaultRemoteBlogVisitService;
import com.zalmevel.teams.blog.domain.DefaultRemoteBlogWorkRecordService;
import com.zalmevel.teams.blog.domain.DefaultRemoteWorkResultLoginSuccessService;
import com.zalmevel.teams.blog.domain.RemoteBlogCommentService;
import com.zalmevel.teams.blog.domain.RemoteBlogInfoService;
import com.zalmevel.teams.blog.domain.RemoteBlogPraiseService;
import com.zalmevel.teams.blog.domain.RemoteBlogService;
import com.zalmevel.teams.blog.domain.RemoteBlogSubscribeService;
import com.zalmevel.teams.blog.domain.RemoteBlogVisitService;
import com.zalmevel.teams.blog.domain.RemoteBlogWorkRecordService;
import com.zalmevel.teams.blog.domain.RemoteWorkResultLoginSuccessService;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.EntityType;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Arrays;
import java.util.Date;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationContext;

/** 003's blog services in the running program: with no blog server, a caller's @RpcReference fields get their Default* fallbacks. */
@SpringBootTest(classes = ZalmevelApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class BlogFallbacksTest {

    @Autowired
    ApplicationContext context;

    /**
     * Holds one field per remote blog interface. The class is not a registered bean, so its fields
     * stay null until autowireBean runs on an instance.
     */
    static class BlogCaller {
        @RpcReference RemoteBlogService blog;
        @RpcReference RemoteBlogInfoService info;
        @RpcReference RemoteBlogPraiseService praise;
        @RpcReference RemoteBlogSubscribeService subscribe;
        @RpcReference RemoteBlogVisitService visit;
        @RpcReference RemoteBlogWorkRecordService workRecord;
        @RpcReference RemoteWorkResultLoginSuccessService loginSuccess;
        @RpcReference RemoteBlogCommentService comment;
    }

    @Test
    void fallbacksAnswer() {
        BlogCaller caller = new BlogCaller();
        // autowireBean processes the instance's annotated fields. The assertions below expect each
        // @RpcReference field to hold the fallback class for its interface.
        context.getAutowireCapableBeanFactory().autowireBean(caller);
        assertThat(caller.blog).isInstanceOf(DefaultRemoteBlogService.class);
        assertThat(caller.info).isInstanceOf(DefaultRemoteBlogInfoService.class);
        assertThat(caller.praise).isInstanceOf(DefaultRemoteBlogPraiseService.class);
        assertThat(caller.subscribe).isInstanceOf(DefaultRemoteBlogSubscribeService.class);
        assertThat(caller.visit).isInstanceOf(DefaultRemoteBlogVisitService.class);
        assertThat(caller.workRecord).isInstanceOf(DefaultRemoteBlogWorkRecordService.class);
        assertThat(caller.loginSuccess).isInstanceOf(DefaultRemoteWorkResultLoginSuccessService.class);
        assertThat(caller.comment).isInstanceOf(DefaultRemoteBlogCommentService.class);

        // The arguments are empty objects, fixed ids and one shared date. The test checks only
        // what each fallback returns, so their contents do not matter to it.
        SimpleEmployee user = new SimpleEmployee();
        Date now = new Date();
        Blog blog = new Blog();
        assertThat(caller.blog.create(blog)).isNull();
        assertThat(caller.blog.queryWorkDyna(user, new WorkDynaFilter(), now, now, new Page<>())).isNull();
        // countUnReadBlog answers zero here rather than null, unlike the other query methods.
        assertThat(caller.blog.countUnReadBlog(1L, "t1")).isZero();
        assertThat(caller.blog.countCreateModuleNum(now, now, 1L, Arrays.asList(EntityType.blog), "t1")).isNull();
        // update, insertBlog and postLoginSuccess return nothing, so those calls pass as long as
        // they do not throw, even with null as the first and third arguments of postLoginSuccess.
        caller.blog.update(blog);
        assertThat(caller.info.countByCreator("t1", 1L)).isNull();
        assertThat(caller.praise.praise(new BlogPraise(), user)).isNull();
        assertThat(caller.subscribe.blogSearchDetail("t1", 1L, new BlogSubscribeFilter(), "", new Page<>())).isNull();
        assertThat(caller.visit.queryMyVisitors(1L, new Page<Visit>(), "t1")).isNull();
        caller.workRecord.insertBlog(new BlogMqBaseMessage());
        caller.loginSuccess.postLoginSuccess(null, user, null, now);
    }
}
