package com.zalmevel.teams.domain.user;

import com.zalmevel.teams.api.user.UserStatus;
import com.zalmevel.teams.domain.AppModuleType;
import com.zalmevel.teams.security.user.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.springframework.security.core.GrantedAuthority;

import lombok.Getter;
import lombok.Setter;

/**
 * An employee of a tenant as the modules pass it around; also the signed-in user that
 * UserContext gives (its id is the employee id).
 */
@Getter
@Setter
public class SimpleEmployee implements User {
	private static final long serialVersionUID = 1L;

	private Long id;
	private String tenantKey;
	private Long userId;
	private String username;
	private String pinyin;
	/** Id of the employee's department. */
	private Long department;
	private String imUid;
	private Long imCid;
	private String email;
	private String mobile;
	private UserStatus status;
	private Avatar avatar;
	private String loginChannel;
	private String moduleSource;
	private String hideHead;
	private String hideIM;
	/**
	 * Start empty, not null; isModuleAdmin still allows a null adminModules set later.
	 */
	private List<AppModuleType> modules = new ArrayList<>();
	private List<AppModuleType> adminModules = new ArrayList<>();
	private boolean admin;
	private boolean moduleAdmin;
	private List<GrantedAuthority> authorities = new ArrayList<>();

	public SimpleEmployee() {
	}

	public SimpleEmployee(Long id) {
		this.id = id;
	}

	@Override
	public Long getEmployeeId() {
		// The employee id; the account id is userId.
		return id;
	}

	@Override
	public Collection<? extends GrantedAuthority> getAuthorities() {
		return authorities;
	}

	@Override
	public void setAuthorities(List<GrantedAuthority> authorities) {
		this.authorities = authorities;
	}

	/** The display name: the same as the username. */
	public String getName() {
		return username;
	}

	public void setName(String name) {
		// Name and username are one field; setting either changes both.
		this.username = name;
	}

	/** Whether this employee administers the given module (a tenant administrator administers all). */
	public boolean isModuleAdmin(AppModuleType module) {
		// admin wins over the list; the moduleAdmin flag is not consulted here.
		return admin || (adminModules != null && adminModules.contains(module));
	}
}
