/*
 * Spring Data supplies CRUD operations for User entities keyed by Long ids.
 */
package main.repos;

import main.domain.User;

import org.springframework.data.repository.CrudRepository;

public interface UserRepository extends CrudRepository<User, Long> {

}
