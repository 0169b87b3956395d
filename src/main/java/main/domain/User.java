/*
 * JPA entity for a user with a name and an email, stored in the users table.
 */
package main.domain;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

@Entity
@Table(name = "users") // USER is a keyword in H2
public class User {

	/**
	 * The persistence provider assigns this on save, so it is null before then; there is no
	 * setter.
	 */
	@Id
	@GeneratedValue
	private Long id;
	private String name;
	private String email;

	public Long getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}

}
