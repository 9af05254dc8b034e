package com.touchcomp.basementorservice.service.impl.grupocompensacao;

import com.touchcomp.basementor.constants.enums.tipocompesacaocheque.EnumConstTipoCompesacaoCheque;
import com.touchcomp.basementor.model.vo.CompensacaoCheque;
import com.touchcomp.basementor.model.vo.GrupoCompensacao;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import mentorcore.exceptions.ExceptionService;
import org.springframework.stereotype.Service;

@Service
public class ServiceGrupoCompensacaoImpl extends ServiceGenericEntityImpl<GrupoCompensacao> {

    public ServiceGrupoCompensacaoImpl() {
        super(GrupoCompensacao.class);
    }

    /**
     * The group needs the account; the bank entry model only when a compensation is prescribed,
     * the only case in which the screen lets the model be chosen.
     */
    public void beforeSaveEntity(GrupoCompensacao grupo) throws ExceptionService {
        if (grupo.getContaValor() == null) {
            throw new ExceptionService("Informe a conta de valores da compensacao.");
        }
        boolean prescrito = false;
        for (CompensacaoCheque c : grupo.getCompensacaoCheques()) {
            prescrito |= EnumConstTipoCompesacaoCheque.PRESCRITO.getValue().equals(c.getTipoCompensacao());
        }
        if (prescrito && grupo.getModeloLancBancario() == null) {
            throw new ExceptionService("Informe o modelo de lancamento bancario da compensacao.");
        }
    }

    /** A group already closed by an accounting batch cannot be removed. */
    public void beforeDeleteEntity(GrupoCompensacao grupo) throws ExceptionService {
        Long n = first("select count(l) from LoteContabil l where l.grupoCompensacao = :grupo", "grupo", grupo);
        if (n != null && n > 0) {
            throw new ExceptionService("Grupo de compensacao ja contabilizado; exclua antes o lote contabil.");
        }
    }
}
