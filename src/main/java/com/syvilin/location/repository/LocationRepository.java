/*
 * Spring Data repository for location entities. Its finder methods are derived from their names,
 * and the specification executor adds criteria queries.
 */
package com.syvilin.location.repository;

import com.syvilin.location.entity.LocationEntity;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.stereotype.Repository;

/**
 * Location repository which provides JPA DB related methods.
 */
@Repository
public interface LocationRepository extends JpaRepository<LocationEntity, UUID>, JpaSpecificationExecutor<LocationEntity> {

    /**
     * Ignores case, unlike findByUniqueId, so the id generator skips a candidate that differs from
     * a stored id only in case.
     */
    boolean existsByUniqueIdIgnoreCase(String uniqueId);

    void deleteByUuid(UUID locationUuid);

    Optional<LocationEntity> findByUniqueId(String uniqueId);

    List<LocationEntity> findByParentLocationIsNullOrderByName();

    List<LocationEntity> findByParentLocationOrderByName(LocationEntity parent);

}
