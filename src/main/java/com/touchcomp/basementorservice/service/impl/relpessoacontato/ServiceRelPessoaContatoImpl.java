/*
 * Looks up contact records: one by its protocol number, or those opened against a system version
 * with any of the given request origins, ordered by relationship date.
 */
package com.touchcomp.basementorservice.service.impl.relpessoacontato;

import com.touchcomp.basementor.constants.enums.procedenciasolicitacao.EnumProcedenciaSolicitacao;
import com.touchcomp.basementor.model.vo.RelPessoaContato;
import com.touchcomp.basementor.model.vo.VersaoMentor;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import java.util.ArrayList;
import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class ServiceRelPessoaContatoImpl extends ServiceGenericEntityImpl<RelPessoaContato> {

    public ServiceRelPessoaContatoImpl() {
        super(RelPessoaContato.class);
    }

    /**
     * The first contact whose protocol number equals the argument.
     */
    public RelPessoaContato getByNrProtocolo(Long nrProtocolo) {
        return first("from RelPessoaContato r where r.nrProtocolo = :nr", "nr", nrProtocolo);
    }

    /** Contacts opened against the version, of the given kinds of request. */
    public List<RelPessoaContato> getAtendimentos(VersaoMentor versao, EnumProcedenciaSolicitacao[] procedencias) {
        // Each origin contributes its string value, which is matched against the code of the
        // contact's request origin; a null array fails in this loop.
        List<String> codigos = new ArrayList<>();
        for (EnumProcedenciaSolicitacao p : procedencias) {
            codigos.add(p.getValue());
        }
        return list("from RelPessoaContato r where r.versaoAtual = :versao and r.procedenciaSolicitacaoContato.codigo in (:codigos)"
                + " order by r.dataRelacionamento", "versao", versao, "codigos", codigos);
    }
}
