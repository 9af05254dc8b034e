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

    /** Imported reports still active, of the given classification. */
    public List<ImportacaoBi> getImportacaoBILiberacao(int tipoClassificacao) {
        return list("from ImportacaoBi i where i.inativo = :nao and i.tipoClassificacaoBI = :tipo order by i.numeroBI",
                "nao", (short) 0, "tipo", (short) tipoClassificacao);
    }
}
