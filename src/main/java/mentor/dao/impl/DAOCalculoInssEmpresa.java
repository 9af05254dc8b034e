package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.CalculoInssEmpresa;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

/**
 * DAO do calculo do INSS da empresa. Os valores da folha se classificam pela incidencia
 * previdenciaria do eSocial (codIncCP) gravada no tipo de calculo do evento: 11 e 12 base mensal
 * e do 13o, 13 e 14 bases so do empregador, 15 e 16 bases so do segurado, 21 e 22
 * salario-maternidade, 31 e 32 contribuicao descontada do segurado, 51 salario-familia, 91 a 98
 * incidencia suspensa por decisao judicial. Os contribuintes individuais sao as categorias 7xx do
 * eSocial; os transportadores autonomos, as 711 e 712.
 */
public class DAOCalculoInssEmpresa extends BaseDAO {

    private static final List<String> BASES_EMPREGADO = Arrays.asList("11", "12", "15", "16");
    private static final List<String> BASES_EMPRESA = Arrays.asList("11", "12", "13", "14");
    private static final List<String> BASES = Arrays.asList("11", "12");
    private static final List<String> CONTRIBUICAO_SEGURADO = Arrays.asList("31", "32");
    private static final List<String> MATERNIDADE = Arrays.asList("21", "22");
    private static final List<String> SALARIO_FAMILIA = Arrays.asList("51");
    private static final List<String> PROCESSO_JUDICIAL = Arrays.asList("91", "92", "93", "94", "95", "96", "97", "98");
    private static final List<String> AUTONOMOS_FRETE = Arrays.asList("711", "712");

    private static final String EMPREGADOS = " and (cat.codigo is null or cat.codigo not like '7%')";
    private static final String CONTRIBUINTES_INDIVIDUAIS = " and cat.codigo like '7%' and cat.codigo not in (:autonomosFrete)";
    private static final String AUTONOMOS = " and cat.codigo in (:autonomosFrete)";

    @Override
    public Class getVOClass() {
        return CalculoInssEmpresa.class;
    }

    private static Date inicioMes(Date data) {
        Calendar c = Calendar.getInstance();
        c.setTime(data);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    private static Date fimMes(Date data) {
        Calendar c = Calendar.getInstance();
        c.setTime(inicioMes(data));
        c.add(Calendar.MONTH, 1);
        c.add(Calendar.MILLISECOND, -1);
        return c.getTime();
    }

    /**
     * A soma dos itens dos movimentos da abertura com as incidencias dadas, dos colaboradores que
     * a condicao sobre a categoria eSocial (alias cat) escolhe.
     */
    private Double somaItens(AberturaPeriodo abertura, List<String> incidencias, String categorias) {
        Query q = getSession().createQuery("select coalesce(sum(i.valor), 0) from ItemMovimentoFolha i inner join i.movimentoFolha m"
                + " inner join m.colaborador c left join c.esocCategoriaTrabalhador cat"
                + " where m.aberturaPeriodo = :abertura and i.eventoColaborador.tipoCalculoEvento.esocRubricaPrevidencia in (:incidencias)"
                + categorias);
        q.setEntity("abertura", abertura);
        q.setParameterList("incidencias", incidencias);
        if (categorias.contains(":autonomosFrete")) {
            q.setParameterList("autonomosFrete", AUTONOMOS_FRETE);
        }
        return ((Number) q.uniqueResult()).doubleValue();
    }

    public Double findBaseINSSContribuintesIndividuais(AberturaPeriodo abertura) {
        return somaItens(abertura, BASES, CONTRIBUINTES_INDIVIDUAIS);
    }

    public Double findBaseINSSAutonomoFrete(AberturaPeriodo abertura) {
        return somaItens(abertura, BASES, AUTONOMOS);
    }

    public Double findBaseINSSEmpregado(AberturaPeriodo abertura) {
        return somaItens(abertura, BASES_EMPREGADO, EMPREGADOS);
    }

    public Double findBaseINSSEmpresa(AberturaPeriodo abertura) {
        return somaItens(abertura, BASES_EMPRESA, EMPREGADOS);
    }

    public Double valorProcessoRubricaJudicialTrabalhista(AberturaPeriodo abertura) {
        return somaItens(abertura, PROCESSO_JUDICIAL, "");
    }

    public Double findTotalValorINSSEmpregado(AberturaPeriodo abertura) {
        return somaItens(abertura, CONTRIBUICAO_SEGURADO, EMPREGADOS);
    }

    public Double findTotalValorINSSContribuintesIndividuais(AberturaPeriodo abertura) {
        return somaItens(abertura, CONTRIBUICAO_SEGURADO, " and cat.codigo like '7%'");
    }

    /**
     * A soma dos itens com as incidencias dadas das folhas do tipo "TIPO_FOLHA" (todas sem ele)
     * com periodo no mes de "PERIODO", dos movimentos da empresa de identificador "empresa".
     */
    private Double somaItensMes(CoreRequestContext request, List<String> incidencias) {
        Date periodo = (Date) request.getAttribute("PERIODO");
        Short tipoFolha = (Short) request.getAttribute("TIPO_FOLHA");
        Long idEmpresa = (Long) request.getAttribute("empresa");
        Query q = getSession().createQuery("select coalesce(sum(i.valor), 0) from ItemMovimentoFolha i inner join i.movimentoFolha m"
                + " where m.aberturaPeriodo.dataFinal between :inicio and :fim and m.empresa.identificador = :idEmpresa"
                + " and i.eventoColaborador.tipoCalculoEvento.esocRubricaPrevidencia in (:incidencias)"
                + (tipoFolha != null ? " and m.aberturaPeriodo.tipoCalculo.tipoFolha = :tipoFolha" : ""));
        q.setTimestamp("inicio", inicioMes(periodo));
        q.setTimestamp("fim", fimMes(periodo));
        q.setLong("idEmpresa", idEmpresa);
        q.setParameterList("incidencias", incidencias);
        if (tipoFolha != null) {
            q.setShort("tipoFolha", tipoFolha);
        }
        return ((Number) q.uniqueResult()).doubleValue();
    }

    public Double findTotalSalarioFamilia(CoreRequestContext request) {
        return somaItensMes(request, SALARIO_FAMILIA);
    }

    public Double findTotalSalarioMaternidade(CoreRequestContext request) {
        return somaItensMes(request, MATERNIDADE);
    }

    /**
     * O salario-familia pago nos movimentos da "abertura".
     */
    public Double calcularSalarioFamilia(CoreRequestContext request) {
        return somaItens((AberturaPeriodo) request.getAttribute("abertura"), SALARIO_FAMILIA, "");
    }

    /**
     * O salario-maternidade pago nos movimentos da "abertura", a deduzir na SEFIP.
     */
    public Double calcularSalarioMaternidadeSefip(CoreRequestContext request) {
        return somaItens((AberturaPeriodo) request.getAttribute("abertura"), MATERNIDADE, "");
    }

    private Double baseAposentadoriaEspecial(AberturaPeriodo abertura, String grauExposicao) {
        Query q = getSession().createQuery("select coalesce(sum(i.valor), 0) from ItemMovimentoFolha i inner join i.movimentoFolha m"
                + " where m.aberturaPeriodo = :abertura and i.eventoColaborador.tipoCalculoEvento.esocRubricaPrevidencia in (:incidencias)"
                + " and m.colaborador.categoriaSefip.tipoAposentadoria.codigo = :grau");
        q.setEntity("abertura", abertura);
        q.setParameterList("incidencias", BASES);
        q.setString("grau", grauExposicao);
        return ((Number) q.uniqueResult()).doubleValue();
    }

    /**
     * Base dos expostos a agentes nocivos com aposentadoria aos 15 anos (grau de exposicao 2).
     */
    public Double findBaseAposentaoriaEspecial15(AberturaPeriodo abertura) {
        return baseAposentadoriaEspecial(abertura, "2");
    }

    /**
     * Base dos expostos com aposentadoria aos 20 anos (grau de exposicao 3).
     */
    public Double findBaseAposentaoriaEspecial20(AberturaPeriodo abertura) {
        return baseAposentadoriaEspecial(abertura, "3");
    }

    /**
     * Base dos expostos com aposentadoria aos 25 anos (grau de exposicao 4).
     */
    public Double findBaseAposentaoriaEspecial25(AberturaPeriodo abertura) {
        return baseAposentadoriaEspecial(abertura, "4");
    }

    /**
     * Uma linha por colaborador exposto da abertura: ID_COLABORADOR, COLABORADOR, GRAU_EXPOSICAO,
     * DATA_INICIO, DATA_FINAL e BASE_INSS.
     */
    public List demonstrativoBaseInssAposentadoriaEspecial(AberturaPeriodo abertura) {
        Query q = getSession().createQuery("select c.identificador as ID_COLABORADOR, p.nome as COLABORADOR, t.codigo as GRAU_EXPOSICAO,"
                + " a.dataInicio as DATA_INICIO, a.dataFinal as DATA_FINAL, coalesce(sum(i.valor), 0) as BASE_INSS"
                + " from ItemMovimentoFolha i inner join i.movimentoFolha m inner join m.aberturaPeriodo a inner join m.colaborador c"
                + " inner join c.pessoa p inner join c.categoriaSefip s inner join s.tipoAposentadoria t"
                + " where a = :abertura and i.eventoColaborador.tipoCalculoEvento.esocRubricaPrevidencia in (:incidencias)"
                + " group by c.identificador, p.nome, t.codigo, a.dataInicio, a.dataFinal order by t.codigo, p.nome");
        q.setEntity("abertura", abertura);
        q.setParameterList("incidencias", BASES);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    /**
     * 1 quando nenhum movimento das aberturas do calculo ja esta finalizado (o calculo pode ser
     * editado), 0 senao.
     */
    public Short liberarEdicaoCalculoInss(CalculoInssEmpresa calculoInss) {
        if (calculoInss.getIdentificador() == null) {
            return 1;
        }
        Query q = getSession().createQuery("select count(m) from CalculoInssEmpresa ci inner join ci.aberturasPeriodo c, MovimentoFolha m"
                + " where ci.identificador = :id and m.aberturaPeriodo = c.aberturaPeriodo and m.finalizado = :sim");
        q.setLong("id", calculoInss.getIdentificador());
        q.setShort("sim", (short) 1);
        return ((Number) q.uniqueResult()).longValue() == 0 ? (short) 1 : (short) 0;
    }

    /**
     * O total do evento de salario-maternidade pago nas folhas com periodo no ano.
     */
    public Double findValorTotalMaternidadeAno(TipoCalculoEvento tipoMaternidade, Integer ano) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(ano, Calendar.JANUARY, 1);
        Date inicio = c.getTime();
        c.add(Calendar.YEAR, 1);
        c.add(Calendar.MILLISECOND, -1);
        Query q = getSession().createQuery("select coalesce(sum(i.valor), 0) from ItemMovimentoFolha i"
                + " where i.eventoColaborador.tipoCalculoEvento = :tipo and i.movimentoFolha.aberturaPeriodo.dataFinal between :inicio and :fim");
        q.setEntity("tipo", tipoMaternidade);
        q.setTimestamp("inicio", inicio);
        q.setTimestamp("fim", c.getTime());
        return ((Number) q.uniqueResult()).doubleValue();
    }

    /**
     * 100 quando a empresa contribui sobre a receita bruta (desoneracao da folha), 0 senao.
     */
    public Double findPercentualDesoneracao(Empresa empresa, Date periodo) {
        Query q = getSession().createQuery("select e.possuiDesoneracao from EmpresaRh e where e.empresa = :empresa");
        q.setEntity("empresa", empresa);
        q.setMaxResults(1);
        Short possui = (Short) q.uniqueResult();
        return possui != null && possui == 1 ? 100.0 : 0.0;
    }

    /**
     * Recusa a abertura que ainda tem movimentos nao finalizados, dizendo de quais colaboradores.
     */
    public void verificarTotalizadoresAberturaPeriodo(AberturaPeriodo abertura) throws ExceptionService {
        Query q = getSession().createQuery("select m.colaborador.pessoa.nome from MovimentoFolha m where m.aberturaPeriodo = :abertura"
                + " and (m.finalizado is null or m.finalizado <> :sim) order by m.colaborador.pessoa.nome");
        q.setEntity("abertura", abertura);
        q.setShort("sim", (short) 1);
        List<String> nomes = q.list();
        if (!nomes.isEmpty()) {
            throw new ExceptionService("Existem movimentos da folha nao finalizados: " + String.join(", ", nomes));
        }
    }

    /**
     * Grava so o documento arquivado do calculo (ou a falta dele).
     */
    public void atualizarArquivoDocumento(CalculoInssEmpresa calculoInss) {
        boolean semDocumento = calculoInss.getArquivamentoDoc() == null;
        Query q = getSession().createQuery("update CalculoInssEmpresa c set c.arquivamentoDoc = " + (semDocumento ? "null" : ":doc")
                + " where c.identificador = :id");
        if (!semDocumento) {
            q.setEntity("doc", calculoInss.getArquivamentoDoc());
        }
        q.setLong("id", calculoInss.getIdentificador());
        q.executeUpdate();
    }

    /**
     * As aberturas do tipo de calculo com periodo no mes da data que tem movimentos da empresa.
     */
    public List<AberturaPeriodo> findAberturaPeriodoByCalculoInss(Empresa empresa, Date periodo, TipoCalculo tipoCalculo) {
        Query q = getSession().createQuery("from AberturaPeriodo a where a.tipoCalculo = :tipoCalculo"
                + " and a.dataFinal between :inicio and :fim"
                + " and exists (select m from MovimentoFolha m where m.aberturaPeriodo = a and m.empresa = :empresa)"
                + " order by a.dataInicio");
        q.setEntity("tipoCalculo", tipoCalculo);
        q.setTimestamp("inicio", inicioMes(periodo));
        q.setTimestamp("fim", fimMes(periodo));
        q.setEntity("empresa", empresa);
        return q.list();
    }
}
