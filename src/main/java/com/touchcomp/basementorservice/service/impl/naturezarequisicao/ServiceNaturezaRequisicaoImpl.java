/*
 * Resolves the requisition natures for a product, and every public method ends in get(produto,
 * grupo). The company variants first take the group from the company data. The getFirst variants
 * reduce the list to its first element or null, and the getOrThrow variants turn an empty list
 * into ExceptionParamCtbRequisicao.
 */
package com.touchcomp.basementorservice.service.impl.naturezarequisicao;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorexceptions.exceptions.impl.parametrizacaoctbrequisicao.ExceptionParamCtbRequisicao;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import java.util.List;
import org.springframework.stereotype.Service;

/**
 * Requisition natures allowed for a product: those of the accounting parametrisation of the
 * product in the company's group, else those of its subspecies.
 */
@Service
public class ServiceNaturezaRequisicaoImpl extends ServiceGenericEntityImpl<NaturezaRequisicao> {

    public ServiceNaturezaRequisicaoImpl() {
        super(NaturezaRequisicao.class);
    }

    public List<NaturezaRequisicao> get(Produto produto, Empresa empresa) {
        // Requires empresa and its EmpresaDados to be non-null, since both are dereferenced to
        // reach the group.
        return get(produto, empresa.getEmpresaDados().getGrupoEmpresa());
    }

    public List<NaturezaRequisicao> get(Produto produto, GrupoEmpresa grupo) {
        // Distinct removes repeats when several product parametrisations point to the same nature.
        List<NaturezaRequisicao> ret = list("select distinct p.parametrizacaoCtbRequisicao.naturezaRequisicao from ParametrizacaoCtbProduto p"
                + " where p.parametrizacaoCtbRequisicao.grupoEmpresa = :grupo and p.produto = :produto",
                "grupo", grupo, "produto", produto);
        // The subspecies query runs only when the product query found nothing. A product with no
        // subspecies returns the empty list as it is.
        if (ret.isEmpty() && produto.getSubEspecie() != null) {
            ret = list("select distinct p.parametrizacaoCtbRequisicao.naturezaRequisicao from ParametrizacaoCtbSubEspecie p"
                    + " where p.parametrizacaoCtbRequisicao.grupoEmpresa = :grupo and p.subEspecie = :subEspecie",
                    "grupo", grupo, "subEspecie", produto.getSubEspecie());
        }
        return ret;
    }

    public NaturezaRequisicao getFirst(Produto produto, Empresa empresa) {
        List<NaturezaRequisicao> l = get(produto, empresa);
        // An empty list gives null, so callers must check the result.
        return l.isEmpty() ? null : l.get(0);
    }

    public List getOrThrow(Produto produto, Empresa empresa) throws ExceptionParamCtbRequisicao {
        List<NaturezaRequisicao> l = get(produto, empresa);
        if (l.isEmpty()) {
            // The message carries the product's identifier and name, so the user can tell which
            // product lacks a parametrisation.
            throw new ExceptionParamCtbRequisicao("Nenhuma natureza de requisicao parametrizada para o produto "
                    + produto.getIdentificador() + " - " + produto.getNome());
        }
        return l;
    }

    public NaturezaRequisicao getFirstOrThrow(Produto produto, Empresa empresa) throws ExceptionParamCtbRequisicao {
        // get(0) cannot fail here, because getOrThrow has already thrown on an empty list.
        return (NaturezaRequisicao) getOrThrow(produto, empresa).get(0);
    }

    public NaturezaRequisicao getFirst(Produto produto, GrupoEmpresa grupo) {
        List<NaturezaRequisicao> l = get(produto, grupo);
        // Same as the company variant, but for a known group; returns null when nothing is
        // parametrised.
        return l.isEmpty() ? null : l.get(0);
    }

    public List getOrThrow(Produto produto, GrupoEmpresa grupo) throws ExceptionParamCtbRequisicao {
        List<NaturezaRequisicao> l = get(produto, grupo);
        if (l.isEmpty()) {
            throw new ExceptionParamCtbRequisicao("Nenhuma natureza de requisicao parametrizada para o produto "
                    + produto.getIdentificador() + " - " + produto.getNome());
        }
        return l;
    }
}
