package com.touchcomp.basementorservice.service.impl.searchclass;

import com.touchcomp.basementor.model.vo.SearchClass;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import org.springframework.stereotype.Service;

@Service
public class ServiceSearchClassImpl extends ServiceGenericEntityImpl<SearchClass> {

    public ServiceSearchClassImpl() {
        super(SearchClass.class);
    }

    /**
     * The search definition of an entity class (canonical name), or null when it has none.
     */
    public SearchClass findByClasse(String classe) {
        return first("from SearchClass s where s.classe = :classe", "classe", classe);
    }
}
