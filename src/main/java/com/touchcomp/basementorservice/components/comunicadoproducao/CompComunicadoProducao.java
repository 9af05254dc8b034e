/*
 * Turns a production-line event into a production report and, when asked, material requisitions.
 * The short entry makes a fresh balance cache and grid-quantity helper, runs the full overload,
 * then calls analisarQtdFaltantes once every item exists. The overload reuses the report already
 * stored on the event or starts one, and rebuilds its items from each produced line. It writes
 * links back: each line gets its new item and its requisition items, and the event keeps the
 * report. The cache and helper are passed into every requisition item build, so one pair can span
 * several events.
 */
package com.touchcomp.basementorservice.components.comunicadoproducao;

import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemGradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorservice.components.comunicadoproducao.model.TempOSLinhaProducao;
import com.touchcomp.basementorservice.components.comunicadoproducao.model.TempOSLinhaResultado;
import com.touchcomp.basementorservice.components.requisicao.auxcomp.AuxGradesQtd;
import com.touchcomp.basementorservice.components.requisicao.auxcomp.CacheSaldoProduto;
import com.touchcomp.basementorservice.components.requisicao.impl.comunicadoproducao.CompRequisicaoComunicadoProducao;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Production report of a production-line event: one item per product made (grid, lot, stock
 * centre, quantities) and, when asked, the requisition of the materials of its formula.
 */
@Component
public class CompComunicadoProducao {

    @Autowired
    private CompRequisicaoComunicadoProducao compRequisicao;

    public void gerarComunicadoProducaoLinhaProducao(TempOSLinhaResultado temp, FaseProdutiva fase, Date dataFechamento, boolean gerarRequisicao,
            Empresa empresa) throws ExceptionBase {
        AuxGradesQtd aux = new AuxGradesQtd();
        gerarComunicadoProducaoLinhaProducao(temp, fase, dataFechamento, gerarRequisicao, empresa, new CacheSaldoProduto(), aux);
        // Runs only after the overload returns, so every requisition item build has already passed
        // through the helper.
        aux.analisarQtdFaltantes();
    }

    /**
     * Does not call analisarQtdFaltantes, which leaves that step to whoever passes the shared
     * helper.
     */
    public void gerarComunicadoProducaoLinhaProducao(TempOSLinhaResultado temp, FaseProdutiva fase, Date dataFechamento, boolean gerarRequisicao,
            Empresa empresa, CacheSaldoProduto cache, AuxGradesQtd aux) throws ExceptionBase {
        // Reusing the stored report means a second run rebuilds the same report instead of making
        // another.
        ComunicadoProducao c = temp.getComProducaoGerado() == null ? new ComunicadoProducao() : temp.getComProducaoGerado();
        c.setDataEntradaSaida(dataFechamento);
        c.setDataFinal(dataFechamento);
        if (c.getItemComunicadoProducao() == null) {
            c.setItemComunicadoProducao(new ArrayList<>());
        }
        // Earlier items are dropped, so a rerun replaces them rather than adding duplicates.
        c.getItemComunicadoProducao().clear();
        for (TempOSLinhaProducao p : temp.getProducao()) {
            ItemComunicadoProducao item = new ItemComunicadoProducao();
            p.setItemComunicadoGerado(item);
            item.setComunicadoProducao(c);
            item.setProduto(p.getGradeCor().getProdutoGrade().getProduto());
            item.setGradeFormulaProduto(p.getGradeFormulaProduto());
            item.setCentroEstoque(p.getCentroEstoque());
            item.setTipoProducao(p.getTipoProducao());
            GradeItemComunicadoProducao g = new GradeItemComunicadoProducao();
            g.setItemComunicadoProducao(item);
            g.setGradeCor(p.getGradeCor());
            g.setLoteFabricacao(p.getLoteFabricacao());
            g.setCentroEstoque(p.getCentroEstoque());
            g.setEmpresa(empresa);
            g.setDataMovimentacao(dataFechamento);
            // Each item carries exactly one grid, so its totals equal that grid's quantities; for
            // example, real 10 and reference 12 give item totals of 10 and 12.
            g.setQuantidade(p.getQuantidadeReal());
            g.setQuantidadeReferencia(p.getQuantidadeReferencia());
            item.setGradeItemComunicadoProducao(new ArrayList<>(Arrays.asList(g)));
            item.setQuantidadeTotal(p.getQuantidadeReal());
            item.setQuantidadeTotalRef(p.getQuantidadeReferencia());
            // Without a formula, or when not asked, the item gets no requisition from here.
            if (gerarRequisicao && p.getGradeFormulaProduto() != null) {
                item.setRequisicoes(new ArrayList<>(Arrays.asList(requisicao(p, fase, dataFechamento, empresa, temp, cache, aux))));
            }
            c.getItemComunicadoProducao().add(item);
        }
        temp.setComProducaoGerado(c);
    }

    /**
     * Makes one requisition per produced line, dated at the closing date. It holds the items built
     * for each item of the line's formula from the line's real and reference quantities. The
     * line's own requisition item list must already exist, since the items are appended to it.
     */
    private Requisicao requisicao(TempOSLinhaProducao p, FaseProdutiva fase, Date data, Empresa empresa, TempOSLinhaResultado temp,
            CacheSaldoProduto cache, AuxGradesQtd aux) throws ExceptionInvalidData {
        Requisicao r = new Requisicao();
        r.setEmpresa(empresa);
        r.setDataCadastro(new Date());
        r.setDataRequisicao(data);
        List<ItemRequisicao> itens = new ArrayList<>();
        for (ItemGradeFormulaProduto i : p.getGradeFormulaProduto().getItemGradeFormulaProduto()) {
            for (ItemRequisicao ir : compRequisicao.getItemReqLinhaProdGrade(p.getQuantidadeReal(), p.getQuantidadeReferencia(), i, data, null,
                    fase, temp.getSubOS(), null, aux, cache)) {
                ir.setRequisicao(r);
                itens.add(ir);
            }
        }
        // The same item objects go to the line and to the requisition, so later changes on one
        // show on the other.
        p.getItensRequisicao().addAll(itens);
        r.setItensRequisicao(itens);
        return r;
    }
}
