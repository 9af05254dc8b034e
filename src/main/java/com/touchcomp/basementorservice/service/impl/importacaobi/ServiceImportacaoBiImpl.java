package com.touchcomp.basementorservice.service.impl.importacaobi;

import com.touchcomp.basementor.model.vo.ImportacaoBi;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class ServiceImportacaoBiImpl extends ServiceGenericEntityImpl<ImportacaoBi> {

    public ServiceImportacaoBiImpl() {
        super(ImportacaoBi.class);
    }

    /** Imported reports still active (not yet published), at most quantidade of them, first imported first. */
    public List<ImportacaoBi> getImportacaoBILiberacao(int quantidade) {
        return query("from ImportacaoBi i where i.inativo = :nao order by i.identificador", "nao", (short) 0)
                .setMaxResults(quantidade).list();
    }
}
