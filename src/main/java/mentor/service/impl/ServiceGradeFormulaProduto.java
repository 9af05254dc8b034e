/*
 * Builds and saves product-grade formulations and works out the material that open sub orders
 * still need. Status changes and imports are saved through the inherited saveOrUpdateCollection.
 * The material calculation runs one HQL query assembled from optional filters. It then reads stock
 * balances per grade and merges the two by grade id into unsaved PlanejProdLinProdPrevConsProd
 * rows that carry need, balance and shortage.
 */
package mentor.service.impl;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.model.vo.AlteracaoFormulacaoProduto;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.PlanejProdLinProdPrevConsProd;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import mentor.service.Service;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import org.hibernate.Query;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

/**
 * Formulations of the grades of the products.
 */
public class ServiceGradeFormulaProduto extends Service {

    /**
     * Value of the request flags read here (criarForm and the FILTRAR_ flags): only 1 turns an
     * option on.
     */
    private static final short SIM = 1;

    /**
     * The formulations of the grade (gradeCor).
     */
    public List existeFormulacaoProdutoGrade(CoreRequestContext request) {
        // Returns the list itself, which is empty when the grade has no formulation.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from GradeFormulaProduto g where g.gradeCor = :gradeCor")
                .setParameter("gradeCor", request.getAttribute("gradeCor"))
                .list();
    }

    /**
     * Saves the formulations whose status was changed (formulacoes), each change stamped with the
     * time it is saved.
     */
    public List salvarAlteracaoGradeFormulaProduto(CoreRequestContext request) throws ExceptionService {
        // each change row's formulation carries its new status: saved with the rows, first
        List<AlteracaoFormulacaoProduto> alteracoes = (List) request.getAttribute("formulacoes");
        // The list passed to saveOrUpdateCollection mixes both entity types. With 2 changes it
        // holds 4 entries, f1, f2, a1, a2, and a formulation named by two changes appears twice.
        List registros = new ArrayList();
        for (AlteracaoFormulacaoProduto a : alteracoes) {
            registros.add(a.getGradeFormulaProduto());
            // The timestamp is taken inside the loop, so rows of one call can differ by a few
            // milliseconds.
            a.setDataAlteracao(new Timestamp(System.currentTimeMillis()));
        }
        registros.addAll(alteracoes);
        return saveOrUpdateCollection(registros);
    }

    /**
     * Saves the imported formulations (formulacoes). With criarForm 1 each is a new main
     * formulation of its grade: the grade's other formulations stop being main.
     */
    public List salvarImportarFormulacoes(CoreRequestContext request) throws ExceptionService {
        List<GradeFormulaProduto> formulacoes = (List<GradeFormulaProduto>) request.getAttribute("formulacoes");
        Short criarForm = (Short) request.getAttribute("criarForm");
        // With criarForm null or 0 the formulations are saved as given and no main flag is
        // touched.
        if (criarForm != null && criarForm == SIM) {
            for (GradeFormulaProduto f : formulacoes) {
                f.setFormulacaoPrincipal(SIM);
                // The HQL bulk update clears the main flag only on rows already stored for the
                // grade. It runs before the save on the return line, so the formulation just set
                // to main is written afterwards with its flag of 1.
                CoreBdUtil.getInstance().getSession()
                        .createQuery("update GradeFormulaProduto g set g.formulacaoPrincipal = 0 where g.gradeCor = :gradeCor")
                        .setParameter("gradeCor", f.getGradeCor())
                        .executeUpdate();
            }
        }
        return saveOrUpdateCollection(formulacoes);
    }

    /**
     * The material needed by the open sub orders (sub OS) of the company (EMPRESA): the items of
     * each sub OS's formulation times its planned quantity, summed by grade, with the stock
     * balance on DATA_CONSULTA and the shortage. Optional filters: ID_PERIODO_PRODUCAO, the OS
     * forecast date (FILTRAR_DATA) and the product, species, subspecies and manufacturer ranges.
     */
    public List calcularMaterialNecessarioSubOsAbertas(CoreRequestContext request) {
        // EMPRESA is required, because it is bound to the query and its id is passed to the
        // balance lookup; the period is optional.
        Empresa empresa = (Empresa) request.getAttribute("EMPRESA");
        Date dataConsulta = (Date) request.getAttribute("DATA_CONSULTA");
        Long idPeriodo = (Long) request.getAttribute("ID_PERIODO_PRODUCAO");
        // Each row sums item quantity times planned quantity over open sub OS (no closing date).
        // For example, an item of 2.5 per unit on sub OS planned at 10 and 4 gives 25 + 10 = 35
        // for that grade. A grade belongs to one product, so grouping by grade and product name
        // gives one row per grade.
        StringBuilder hql = new StringBuilder("select gc.identificador as ID_GRADE_COR, sum(i.quantidade * s.quantidadePrevista) as QUANTIDADE "
                + "from SubdivisaoOSProdLinhaProd s inner join s.ordemServicoProdLinhaProd o "
                + "inner join s.gradeFormulaProduto f inner join f.itemGradeFormulaProduto i inner join i.gradeCor gc "
                + "inner join gc.produtoGrade pg inner join pg.produto p "
                + "where s.dataFechamento is null and o.empresa = :empresa");
        // Every clause appended here needs its matching bind below under the same condition, or
        // Hibernate rejects the unbound parameter.
        if (idPeriodo != null) {
            hql.append(" and o.periodoProducao.identificador = :idPeriodo");
        }
        if (isFiltrar(request, "FILTRAR_DATA")) {
            hql.append(" and o.dataPrevisao between :dataInicial and :dataFinal");
        }
        if (isFiltrar(request, "FILTRAR_PRODUTO")) {
            hql.append(" and p.identificador between :idProdutoInicial and :idProdutoFinal");
        }
        if (isFiltrar(request, "FILTRAR_ESPECIE")) {
            hql.append(" and p.especie.identificador between :idEspecieInicial and :idEspecieFinal");
        }
        if (isFiltrar(request, "FILTRAR_SUBESPECIE")) {
            hql.append(" and p.subEspecie.identificador between :idSubespecieInicial and :idSubespecieFinal");
        }
        if (isFiltrar(request, "FILTRAR_FABRICANTE")) {
            hql.append(" and p.fabricante.identificador between :idFabricanteInicial and :idFabricanteFinal");
        }
        hql.append(" group by gc.identificador, p.nome order by p.nome");
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql.toString());
        q.setEntity("empresa", empresa);
        if (idPeriodo != null) {
            q.setLong("idPeriodo", idPeriodo);
        }
        if (isFiltrar(request, "FILTRAR_DATA")) {
            // setDate binds only the date part, and between includes both ends.
            q.setDate("dataInicial", (Date) request.getAttribute("DATA_INICIAL"));
            q.setDate("dataFinal", (Date) request.getAttribute("DATA_FINAL"));
        }
        if (isFiltrar(request, "FILTRAR_PRODUTO")) {
            // Once a FILTRAR_ flag is 1, both bounds must be present as Long, since a null is
            // unboxed by setLong.
            q.setLong("idProdutoInicial", (Long) request.getAttribute("ID_PRODUTO_INICIAL"));
            q.setLong("idProdutoFinal", (Long) request.getAttribute("ID_PRODUTO_FINAL"));
        }
        if (isFiltrar(request, "FILTRAR_ESPECIE")) {
            q.setLong("idEspecieInicial", (Long) request.getAttribute("ID_ESPECIE_INICIAL"));
            q.setLong("idEspecieFinal", (Long) request.getAttribute("ID_ESPECIE_FINAL"));
        }
        if (isFiltrar(request, "FILTRAR_SUBESPECIE")) {
            q.setLong("idSubespecieInicial", (Long) request.getAttribute("ID_SUBESPECIE_INICIAL"));
            q.setLong("idSubespecieFinal", (Long) request.getAttribute("ID_SUBESPECIE_FINAL"));
        }
        if (isFiltrar(request, "FILTRAR_FABRICANTE")) {
            q.setLong("idFabricanteInicial", (Long) request.getAttribute("ID_FABRICANTE_INICIAL"));
            q.setLong("idFabricanteFinal", (Long) request.getAttribute("ID_FABRICANTE_FINAL"));
        }
        // Turns each row into a Map keyed by the aliases ID_GRADE_COR and QUANTIDADE, which the
        // loop below reads.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List<Map> necessidades = q.list();

        // stock balance of each grade on the query date, own available stock centres
        Map<Long, Double> saldos = new HashMap<>();
        // The balance lookup gets fixed ranges and is not narrowed by the request filters: it
        // reads balances on DATA_CONSULTA for the whole company, which are then matched to the
        // needed grades by id.
        for (Object o : CoreDAOFactory.getInstance().getDAOSaldoEstProprio()
                .getSaldoProdutoEstoqueDisponivelOrNaoDisponivielProprioOrTerceiros(
                        dataConsulta, 0L, 999999999L, 0L, 999999999L, 0L, 999999999L, 0L, 999999999L, 0L, 999999999L, 0L, 999999999L, 0L, 999999999L, 0, 99,
                        (short) 2, empresa.getIdentificador(), EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_DISPONIVEL.getValue(),
                        EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue(), null)) {
            Map h = (Map) o;
            Number saldo = (Number) h.get("SALDO_QTD");
            // A null SALDO_QTD counts as 0. A grade id repeated in the result keeps only the last
            // balance put.
            saldos.put(((Number) h.get("ID_GRADE_COR")).longValue(), saldo != null ? saldo.doubleValue() : 0.0);
        }

        List<PlanejProdLinProdPrevConsProd> ret = new ArrayList<>();
        for (Map h : necessidades) {
            Long idGradeCor = ((Number) h.get("ID_GRADE_COR")).longValue();
            Double qtd = ((Number) h.get("QUANTIDADE")).doubleValue();
            // A grade missing from the balances counts as 0, so its whole need becomes shortage.
            Double saldo = saldos.containsKey(idGradeCor) ? saldos.get(idGradeCor) : 0.0;
            PlanejProdLinProdPrevConsProd p = new PlanejProdLinProdPrevConsProd();
            // Each row loads its grade through the session, one lookup per needed grade.
            p.setGradeCor(CoreBdUtil.getInstance().getSession().get(GradeCor.class, idGradeCor));
            p.setQuantidade(qtd);
            p.setQtdePrevProducao(qtd);
            p.setQtdeSaldo(saldo);
            // For example, need 25 with balance 10 gives a shortage of 15, and balance 30 gives 0;
            // the shortage is never negative.
            p.setQtdeFalta(qtd > saldo ? qtd - saldo : 0.0);
            ret.add(p);
        }
        return ret;
    }

    private boolean isFiltrar(CoreRequestContext request, String flag) {
        // True only when the flag is present and equal to 1; null or 0 means the filter is off.
        Short filtrar = (Short) request.getAttribute(flag);
        return filtrar != null && filtrar == SIM;
    }
}
