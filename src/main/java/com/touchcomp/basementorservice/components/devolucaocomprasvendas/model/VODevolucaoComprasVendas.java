package com.touchcomp.basementorservice.components.devolucaocomprasvendas.model;

import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjNotFound;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces.VODocumento;
import java.util.List;

public class VODevolucaoComprasVendas {
    private List<VODocumento> notasOrigem;
    private Object out;
    private VODevolucaoComprasVendas.Params params;

    public List<VODocumento> getNotasOrigem() {
        return notasOrigem;
    }

    public Object getOut() {
        return out;
    }

    public VODevolucaoComprasVendas.Params getParams() {
        return params;
    }


    public static class Params {
        private NaturezaOperacao naturezaOperacao;
        private UnidadeFatCliente unidadeFatCliente;
        private UnidadeFatFornecedor unidadeFatFornecedor;

        public NaturezaOperacao getNaturezaOperacao() throws ExceptionObjNotFound {
            return naturezaOperacao;
        }

        public UnidadeFatCliente getUnidadeFatCliente() {
            return unidadeFatCliente;
        }

        public UnidadeFatFornecedor getUnidadeFatFornecedor() {
            return unidadeFatFornecedor;
        }
    }
}
