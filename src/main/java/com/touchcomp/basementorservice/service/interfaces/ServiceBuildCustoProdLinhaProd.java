/*
 * Contract for building a product-engineering cost breakdown. A single method takes every filter
 * and option and returns a list of VOEngenhariaProdutos.
 */
package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.custopcplinhaprod.EnumConstCustoPcpTpAnaCusto;
import com.touchcomp.basementor.constants.enums.custopcplinhaprod.EnumConstCustoPcpTpCapProdutiva;
import com.touchcomp.basementor.constants.enums.custopcplinhaprod.EnumConstTipoPesq;
import com.touchcomp.basementor.model.impl.VOEngenhariaProdutos;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.RoteiroProducao;
import com.touchcomp.basementorexceptions.exceptions.impl.engenhariaprodutos.ExceptionEngProdutos;
import java.util.Date;
import java.util.List;

public interface ServiceBuildCustoProdLinhaProd {

    /**
     * Inputs are a date range plus a reference date, a quantity and a maximum level. Product,
     * species and subspecies each have an id range, and the species and subspecies ranges sit
     * beside a Sim/Não flag. Other Sim/Não flags cover routing, cells, routing items and
     * sub-product explosion, along with a stock centre, grade, routing, company and production
     * percentage. Failures surface as ExceptionEngProdutos.
     */
    List<VOEngenhariaProdutos> calcularEngenhariaProdutos(Date dataInicial, Date dataFinal, Date dataReferencia, double quantidade, int nivelMaximo,
            EnumConstCustoPcpTpAnaCusto tipoAnaliseCusto, CentroEstoque centroEstoque, EnumConstTipoPesq tipoPesquisa, Long idProdutoInicial, Long idProdutoFinal,
            GradeCor gradeCor, EnumConstantsMentorSimNao analisarRoteiro, EnumConstantsMentorSimNao analisarCelulas, EnumConstantsMentorSimNao exibirItensRoteiro,
            EnumConstCustoPcpTpCapProdutiva tipoCapacidade, RoteiroProducao roteiro, Empresa empresa, Double percentualProducao,
            EnumConstantsMentorSimNao filtrarEspecie, Long idEspecieInicial, Long idEspecieFinal, EnumConstantsMentorSimNao filtrarSubEspecie,
            Long idSubEspecieInicial, Long idSubEspecieFinal, EnumConstantsMentorSimNao explodirSubProdutos) throws ExceptionEngProdutos;
}
