/*
 * Prepares an accounting batch for its entries. It either creates a batch with an empty entry list
 * or reuses one after emptying its entries, then sets the date, company group and origin.
 */
package com.touchcomp.basementorservice.helpers.impl.lotecontabil;

import com.touchcomp.basementor.constants.enums.lancamentocontabil.ConstEnumOrigemLoteContabil;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.LoteContabil;
import java.util.ArrayList;
import java.util.Date;

/** Accounting batches: a new one, or an existing one emptied of its entries to be filled again. */
public class HelperLoteContabil {

    public LoteContabil criaRecriaLoteContabil(Date data, Empresa empresa, ConstEnumOrigemLoteContabil origem) {
        return criaRecriaLoteContabil(null, data, empresa, origem);
    }

    /**
     * A reused batch keeps its identity and registration date; only its entries are cleared, in
     * place.
     */
    public LoteContabil criaRecriaLoteContabil(LoteContabil lote, Date data, Empresa empresa, ConstEnumOrigemLoteContabil origem) {
        LoteContabil l = lote;
        if (l == null) {
            l = new LoteContabil();
            l.setDataCadastro(new Date());
            l.setLancamentos(new ArrayList<>());
        } else {
            l.getLancamentos().clear();
        }
        l.setDataLote(data);
        // The company must have its data loaded, since the group comes from it.
        l.setGrupoEmpresa(empresa.getEmpresaDados().getGrupoEmpresa());
        l.setOrigem(origem.getValue());
        return l;
    }
}
