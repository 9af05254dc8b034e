/*
 * Looks up people by CNPJ or CPF. It returns either every active match, or a single best match
 * that may also be narrowed by state registration.
 */
package com.touchcomp.basementorservice.service.impl.pessoa;

import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import com.touchcomp.basementorservice.service.interfaces.ServicePessoa;
import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class ServicePessoaImpl extends ServiceGenericEntityImpl<Pessoa> implements ServicePessoa {

    public ServicePessoaImpl() {
        super(Pessoa.class);
    }

    /** Active people with the CNPJ/CPF. */
    public List<Pessoa> getListCPFCNPJAtiva(String cnpj) {
        // Inactive records with the same number are left out, and results come in identifier
        // order.
        return list("from Pessoa p where p.complemento.cnpj = :cnpj and p.ativo = :ativo order by p.identificador",
                "cnpj", cnpj, "ativo", (short) 1);
    }

    /** Person by CNPJ/CPF and state registration (any registration when it is empty). */
    @Override
    public Pessoa get(String cnpj, String inscEst) {
        // A blank or whitespace-only registration counts as missing, and the clause and its
        // parameter are then both dropped.
        boolean semInsc = inscEst == null || inscEst.trim().isEmpty();
        // Active records sort before inactive ones, then the lowest identifier wins: an inactive
        // record 5 and an active record 9 with the same CNPJ give 9.
        return first("from Pessoa p where p.complemento.cnpj = :cnpj"
                + (semInsc ? "" : " and p.complemento.inscEst = :inscEst") + " order by p.ativo desc, p.identificador",
                semInsc ? new Object[]{"cnpj", cnpj} : new Object[]{"cnpj", cnpj, "inscEst", inscEst});
    }
}
