/*
 * Spring service for VersaoMentor. It adds a listing of the active versions, newest identifier
 * first.
 */
package com.touchcomp.basementorservice.service.impl.versaomentor;

import com.touchcomp.basementor.model.vo.VersaoMentor;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class ServiceVersaoMentorImpl extends ServiceGenericEntityImpl<VersaoMentor> {

    public ServiceVersaoMentorImpl() {
        super(VersaoMentor.class);
    }

    public List<VersaoMentor> getVersoesAtivas() {
        // Descending identificador puts the active version with the highest identifier at the head
        // of the list.
        return list("from VersaoMentor v where v.ativo = :ativo order by v.identificador desc", "ativo", (short) 1);
    }
}
