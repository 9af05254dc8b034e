/*
 * Reads the JPA metamodel of the session factory held by CoreBdUtil to describe the mappings: the
 * entity classes, and for one class its attributes with their Java type and an association flag.
 * Each call fetches the metamodel anew and builds a fresh list sorted by name.
 */
package com.touchcomp.basementorservice.service.impl.hibernate;

import com.touchcomp.basementortools.model.reflection.ClassInfo;
import com.touchcomp.touchvomodel.vo.businessintelligence.DTOClassFieldInfo;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import javax.persistence.metamodel.Attribute;
import javax.persistence.metamodel.EntityType;
import javax.persistence.metamodel.Metamodel;
import mentorcore.database.mentor.CoreBdUtil;
import org.springframework.stereotype.Service;

/** What the main store maps: its entity classes and their fields. */
@Service
public class ServiceHibernateImpl {

    private Metamodel getMetamodel() {
        return CoreBdUtil.getInstance().getSessionFactory().getMetamodel();
    }

    /** The mapped entity classes, by name. */
    public List<ClassInfo> getMappedClassInfo() {
        List<ClassInfo> ret = new ArrayList<>();
        for (EntityType<?> e : getMetamodel().getEntities()) {
            // The simple name serves both as display name and as sort key, so two entities with
            // the same simple name in different packages both appear, next to each other.
            ret.add(new ClassInfo(e.getJavaType(), e.getJavaType().getSimpleName()));
        }
        ret.sort(Comparator.comparing(ClassInfo::getSimpleName));
        return ret;
    }

    /** The mapped fields of the entity class: name, description, type and whether it is an entity. */
    public List<DTOClassFieldInfo> getDTOMappedFieldClassInfo(String classe) {
        List<DTOClassFieldInfo> ret = new ArrayList<>();
        for (EntityType<?> e : getMetamodel().getEntities()) {
            // classe must be the fully qualified class name. An unknown name yields an empty list.
            if (!e.getJavaType().getName().equals(classe)) {
                continue;
            }
            for (Attribute<?, ?> a : e.getAttributes()) {
                DTOClassFieldInfo d = new DTOClassFieldInfo();
                d.setField(a.getName());
                // The description is just the attribute name again; the metamodel offers no
                // separate label.
                d.setDescricao(a.getName());
                d.setTipoClass(a.getJavaType().getName());
                // Any association attribute, single-valued or collection, is flagged 1; every
                // other attribute is flagged 0.
                d.setIsEntity(a.isAssociation() ? (short) 1 : (short) 0);
                ret.add(d);
            }
        }
        ret.sort(Comparator.comparing(DTOClassFieldInfo::getField));
        return ret;
    }
}
