/*
 * Queues tasks in a single shared instance and runs each one on its own new thread, limiting how
 * many run at the same time. executeTask appends a task to a synchronized list. The first call to
 * run starts one dispatcher thread that loops forever: it takes the head of the list while the
 * running count is below the static maximum, and otherwise sleeps for one second. Each
 * simpleThread raises the count when it is built and lowers it when its task ends. The maximum
 * starts at zero, so setThread_max_num must be called before anything will run.
 */
package com.zalmevel.teams.security;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ThreadPool implements Runnable{
	private static final Logger LOGGER = LoggerFactory.getLogger(ThreadPool.class);

	private static ThreadPool threadPool;
	
	private static int thread_max_num;//最大执行线程数量
	
	private int now_run_num = 0;//当前执行线程数量
	
	/**
	 * Counts calls to run; only the call that finds it at zero starts the dispatcher.
	 */
	private int thread_pool_run_status = 0;//线程池是否已在运行状态
	
	public static void setThread_max_num(int thread_max_num) {
		ThreadPool.thread_max_num = thread_max_num;
	}

	private List<ThreadExecuteInterface> taskThreadList = Collections.synchronizedList(new LinkedList());
	
	private ThreadPool(){}
	
	public static synchronized ThreadPool getInstance(){
		if(threadPool == null){
			threadPool = new ThreadPool();
		}
		return threadPool; 
	}
	
	/**
	 * 添加待执行的任务
	 * @param taskThread 异步任务
	 */
	public void executeTask(ThreadExecuteInterface taskThread){
		taskThreadList.add(taskThread);
	}

	@Override
	public void run() {
		// The post-increment compares the old value, so the first call sees 0 and goes on, and
		// every later call sees 1 or more and returns.
		if(thread_pool_run_status++ > 0){
			return;
		}
		
		new Thread(new Runnable() {
			@Override
			public void run() {
				
				while(true){
					// Starts at most one task per pass, with no sleep between passes while there
					// is room and work.
					if(now_run_num < thread_max_num && taskThreadList.size() > 0){
						ThreadExecuteInterface taskThread = taskThreadList.get(0);
						// remove(Object) drops the first entry equal to the task just read, which
						// is the head.
						taskThreadList.remove(taskThread);
						// The simpleThread constructor raises the running count on the dispatcher
						// thread before the new thread starts, so the next pass already counts
						// this task.
						Thread t = new Thread(new simpleThread(taskThread));
						t.start();
					}else{
						try {
							Thread.sleep(1000L);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			
			}
		}).start();

	}
	
	
	private synchronized void addRunNum(){
		now_run_num++;
	}
	private synchronized void minusRunNum(){
		now_run_num--;
	}
	
	class simpleThread implements Runnable{
		
		private ThreadExecuteInterface taskThread;
		
		simpleThread(ThreadExecuteInterface taskThread){
			this.taskThread = taskThread;
			addRunNum();
		}

		@Override
		public void run() {
			try {
				this.taskThread.execute();
			} finally {
				// This runs whether execute returns normally or throws, so the running count is
				// always lowered.
				minusRunNum();
			}
		}
	}
	
	/**
	 * Demo run: it allows up to 2000000 tasks, starts the dispatcher, then submits 200000 printing
	 * tasks, each from its own thread.
	 */
	public static void main(String[]args){
		setThread_max_num(2000000);
		ThreadPool.getInstance().run();
		for(int i = 1 ;i <= 200000;i++){
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					ThreadPool.getInstance().executeTask(new ThreadExecuteInterface(){

						@Override
						public void execute() {
							System.out.println("...............");;
						}
						
					});	
				}
			}).start();
			
		}
	}
}
