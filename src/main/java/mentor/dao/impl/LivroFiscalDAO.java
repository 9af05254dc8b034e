/*
 * Serves two jobs for fiscal books. listagemImpostosRetidos builds an HQL report of one chosen tax
 * across note books, returned as alias-keyed maps and sorted by ordem. regerarLivrosFiscaisNotas
 * loads a company's notes in a period and keeps those whose number is in range through
 * noIntervalo. For each such note it replaces the books with ones rebuilt by livros, which groups
 * items by CFOP and ICMS rate and sums their Double values by matching getter and setter names
 * through reflection.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mentor.dao.BaseDAO;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

/**
 * DAO dos livros fiscais das notas.
 */
public class LivroFiscalDAO extends BaseDAO {

    /**
     * O valor do livro fiscal de cada codigo de imposto da listagem de impostos retidos.
     */
    private static final String[] IMPOSTOS = {"valorIcms", "valorIcmsSemAprov", "valorDifAliquota", "valorIpiIndustria",
        "valorIpiComercio", "valorIpiObservacao", "valorSestSenat", "valorIrrf", "valorIss", "valorInss", "valorCofins",
        "valorLei10833", "valorOutros", "valorFunrural", "valorPis", "valorContSocial", "valorIcmsDifal"};

    @Override
    public Class getVOClass() {
        return LivroFiscal.class;
    }

    /**
     * Ordem da listagem pelo trecho que a tela manda (pessoa, nome, numero da nota, data de
     * entrada/saida ou de emissao).
     */
    private static String ordem(String ordenacao) {
        // A null sort text becomes empty and so falls through to the default order by
        // DATA_ENTRADA_SAIDA.
        String o = ordenacao == null ? "" : ordenacao.toLowerCase();
        // This test must stay ahead of the "pessoa" one. "id_pessoa" also contains "pessoa" and
        // would otherwise sort by name instead of identifier.
        if (o.contains("id_pessoa")) {
            return " order by p.identificador";
        }
        if (o.contains("pessoa") || o.contains("p.nome")) {
            return " order by p.nome";
        }
        if (o.contains("numero_nota")) {
            return " order by n.numeroNota";
        }
        if (o.contains("data_emissao")) {
            // DATA_EMISSAO and DATA_ENTRADA_SAIDA are the select aliases of the report query, so
            // ordem only fits that query.
            return " order by DATA_EMISSAO";
        }
        return " order by DATA_ENTRADA_SAIDA";
    }

    /**
     * O imposto escolhido ("imposto", codigo da tela) dos livros fiscais das notas de entrada
     * ("entSai" 1, de terceiros) ou de saida (0, proprias) da empresa ("empresa", identificador),
     * com valor maior que zero, em mapas: ID_NOTA, NUMERO_NOTA, SERIE, DATA_EMISSAO,
     * DATA_ENTRADA_SAIDA, ID_PESSOA, PESSOA, CFOP, VALOR_TOTAL e VALOR_IMPOSTO. O periodo
     * ("dataInicial", "dataFinal") vale com "filtrarData" 1, pela data de entrada/saida (na
     * entrada, pela de emissao com "tipoData" 1); o modelo de documento, com
     * "filtrarModeloDocumentoFiscal" 1.
     */
    public List listagemImpostosRetidos(CoreRequestContext request) {
        // The code indexes IMPOSTOS and must be 0 through 16. For example, 7 selects "valorIrrf",
        // so the query reads l.valorIrrf. A null code fails on unboxing, and one out of range
        // fails on the array.
        Integer imposto = (Integer) request.getAttribute("imposto");
        // Only an Integer 1 counts here and for filtrarData and tipoData; any other value,
        // including a Short 1, means false.
        boolean entrada = Integer.valueOf(1).equals(request.getAttribute("entSai"));
        boolean porData = Integer.valueOf(1).equals(request.getAttribute("filtrarData"));
        // The document-model flag alone accepts 1 as either a Short or an Integer.
        boolean porModelo = Short.valueOf((short) 1).equals(request.getAttribute("filtrarModeloDocumentoFiscal"))
                || Integer.valueOf(1).equals(request.getAttribute("filtrarModeloDocumentoFiscal"));
        boolean porEmissao = Integer.valueOf(1).equals(request.getAttribute("tipoData"));
        Number idEmpresa = (Number) request.getAttribute("empresa");
        String valor = "l." + IMPOSTOS[imposto];
        // tipoData is read only on the entry branch. Exit notes are always filtered by
        // dataEntradaSaida when filtering by date.
        String hql = entrada
                ? "select n.identificador as ID_NOTA, n.numeroNota as NUMERO_NOTA, n.serie as SERIE, n.dataEmissao as DATA_EMISSAO,"
                + " n.dataEntrada as DATA_ENTRADA_SAIDA, p.identificador as ID_PESSOA, p.nome as PESSOA, c.codigo as CFOP,"
                + " l.valorTotal as VALOR_TOTAL, " + valor + " as VALOR_IMPOSTO"
                + " from NotaFiscalTerceiros n inner join n.livrosFiscais l left join l.cfop c left join n.unidadeFatFornecedor u left join u.pessoa p"
                + " where n.empresa.identificador = :idEmpresa and " + valor + " > 0"
                + (porData ? (porEmissao ? " and n.dataEmissao" : " and n.dataEntrada") + " between :dataInicial and :dataFinal" : "")
                : "select n.identificador as ID_NOTA, n.numeroNota as NUMERO_NOTA, n.serie as SERIE, n.dataEmissaoNota as DATA_EMISSAO,"
                + " n.dataEntradaSaida as DATA_ENTRADA_SAIDA, p.identificador as ID_PESSOA, p.nome as PESSOA, c.codigo as CFOP,"
                + " l.valorTotal as VALOR_TOTAL, " + valor + " as VALOR_IMPOSTO"
                + " from NotaFiscalPropria n inner join n.livrosFiscais l left join l.cfop c left join n.unidadeFatCliente u left join u.pessoa p"
                + " where n.empresa.identificador = :idEmpresa and " + valor + " > 0"
                + (porData ? " and n.dataEntradaSaida between :dataInicial and :dataFinal" : "");
        // A book counts unless its cancelled flag is 1, so a null flag is kept. The model and
        // order clauses are added to whichever branch was built.
        hql += " and (l.cancelado is null or l.cancelado <> :sim)"
                + (porModelo ? " and n.modeloDocFiscal.identificador between :modeloInicial and :modeloFinal" : "")
                + ordem((String) request.getAttribute("ordenacao"));
        Query q = getSession().createQuery(hql);
        // Each optional parameter below is bound under the same flag that added its clause to the
        // query.
        q.setLong("idEmpresa", idEmpresa.longValue());
        q.setShort("sim", (short) 1);
        if (porData) {
            q.setDate("dataInicial", (Date) request.getAttribute("dataInicial"));
            q.setDate("dataFinal", (Date) request.getAttribute("dataFinal"));
        }
        if (porModelo) {
            // When model filtering is on, both model bounds must be present, or the cast and
            // longValue fail.
            q.setLong("modeloInicial", ((Number) request.getAttribute("modeloDocumentoFiscalInicial")).longValue());
            q.setLong("modeloFinal", ((Number) request.getAttribute("modeloDocumentoFiscalFinal")).longValue());
        }
        // Each row becomes a map from the select aliases (ID_NOTA ... VALOR_IMPOSTO) to their
        // values.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    /**
     * A missing bound leaves that side open. A number such as " 123 " is trimmed and parsed to
     * 123, and a number that will not parse, null included, is left out.
     */
    private static boolean noIntervalo(Object numeroNota, Integer numeroInicial, Integer numeroFinal) {
        try {
            long n = Long.parseLong(String.valueOf(numeroNota).trim());
            return (numeroInicial == null || n >= numeroInicial) && (numeroFinal == null || n <= numeroFinal);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Refaz os livros fiscais das notas proprias (tipoNota 0, pela data de entrada/saida) ou de
     * terceiros (1, pela data de entrada) da empresa no periodo, com numero na faixa: um livro por
     * CFOP e aliquota de ICMS, somando os valores fiscais dos itens.
     */
    public void regerarLivrosFiscaisNotas(Date dataInicial, Date dataFinal, Integer tipoNota, Integer numeroInicial, Integer numeroFinal,
            Empresa empresa) throws ExceptionDatabase {
        // Only null or 0 selects own notes; any other value selects third-party notes.
        boolean proprias = tipoNota == null || tipoNota == 0;
        Query q = getSession().createQuery(proprias
                ? "from NotaFiscalPropria n where n.empresa = :empresa and n.dataEntradaSaida between :dataInicial and :dataFinal"
                : "from NotaFiscalTerceiros n where n.empresa = :empresa and n.dataEntrada between :dataInicial and :dataFinal");
        q.setEntity("empresa", empresa);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        // The date filter runs in the query, while the number range is checked here on each loaded
        // note.
        for (Object o : q.list()) {
            if (proprias) {
                NotaFiscalPropria n = (NotaFiscalPropria) o;
                if (!noIntervalo(n.getNumeroNota(), numeroInicial, numeroFinal)) {
                    continue;
                }
                List<ItemNotaLivroFiscal> itens = new ArrayList<>();
                // Collects each item's fiscal-book item; null ones are skipped later in livros.
                n.getItensNotaPropria().forEach(i -> itens.add(i.getItemNotaLivroFiscal()));
                // When the operation nature or its flag is missing, the books are marked 1.
                Short entradaSaida = n.getNaturezaOperacao() != null && n.getNaturezaOperacao().getEntradaSaida() != null
                        ? n.getNaturezaOperacao().getEntradaSaida().shortValue() : (short) 1;
                // Clearing before adding replaces the note's books rather than appending to them,
                // and saveOrUpdate then stores the note.
                n.getLivrosFiscais().clear();
                n.getLivrosFiscais().addAll(livros(itens, n.getEmpresa(), n.getDataEntradaSaida(), entradaSaida));
                saveOrUpdate(n);
            } else {
                NotaFiscalTerceiros n = (NotaFiscalTerceiros) o;
                if (!noIntervalo(n.getNumeroNota(), numeroInicial, numeroFinal)) {
                    continue;
                }
                List<ItemNotaLivroFiscal> itens = new ArrayList<>();
                n.getItemNotaTerceiros().forEach(i -> itens.add(i.getItemNotaLivroFiscal()));
                n.getLivrosFiscais().clear();
                // Third-party books are always marked 0 and dated by the note's entry date.
                n.getLivrosFiscais().addAll(livros(itens, n.getEmpresa(), n.getDataEntrada(), (short) 0));
                saveOrUpdate(n);
            }
        }
    }

    /**
     * Um livro por CFOP e aliquota de ICMS com a soma de cada valor dos itens ("vrX" do item vai
     * para o "valorX" ou "vrX" do livro de mesmo nome).
     */
    private List<LivroFiscal> livros(List<ItemNotaLivroFiscal> itens, Empresa empresa, Date data, Short entradaSaida) throws ExceptionDatabase {
        // The LinkedHashMap keeps the books in the order each key first appears among the items.
        Map<String, LivroFiscal> porChave = new LinkedHashMap<>();
        // Maps each setter taking one Double to its lowercased name without "set"; for example,
        // setValorIcms maps to "valoricms".
        Map<String, Method> setters = new HashMap<>();
        for (Method m : LivroFiscal.class.getMethods()) {
            if (m.getName().startsWith("set") && m.getParameterCount() == 1 && m.getParameterTypes()[0] == Double.class) {
                setters.put(m.getName().substring(3).toLowerCase(), m);
            }
        }
        try {
            for (ItemNotaLivroFiscal item : itens) {
                if (item == null) {
                    continue;
                }
                // The key is the CFOP identifier, a bar and the ICMS rate, for example "5|18.0".
                // An item without a CFOP gives "|18.0".
                String chave = (item.getCfop() == null ? "" : item.getCfop().getIdentificador()) + "|" + item.getAliquotaIcms();
                LivroFiscal l = porChave.get(chave);
                // The first item with a key seeds a new book with that item's CFOP, rates, the
                // company, date and in/out flag, and cancelled 0. Later items with the same key
                // only add to its sums.
                if (l == null) {
                    l = new LivroFiscal();
                    l.setCfop(item.getCfop());
                    l.setAliquotaIcms(item.getAliquotaIcms());
                    l.setAliquotaPis(item.getAliquotaPis());
                    l.setAliquotaCofins(item.getAliquotaCofins());
                    l.setAliquotaPisQtde(item.getAliquotaPisQtde());
                    l.setAliquotaCofinsQtde(item.getAliquotaCofinsQtde());
                    l.setEmpresa(empresa);
                    l.setDataLivro(data);
                    l.setEntradaSaidaNaturezaOp(entradaSaida);
                    l.setCancelado((short) 0);
                    porChave.put(chave, l);
                }
                // Every value getter is tried against each item; since each one adds to its own
                // field, their order does not change the totals.
                for (Method g : ItemNotaLivroFiscal.class.getMethods()) {
                    // Precedence reads this as (neither name matches) or (not Double). Only getVr*
                    // getters and getValorTotal that return Double go on.
                    if (!g.getName().startsWith("getVr") && !g.getName().equals("getValorTotal") || g.getReturnType() != Double.class) {
                        continue;
                    }
                    String nome = g.getName().substring(3).toLowerCase();
                    // getVrIcms gives "vricms" and looks up "valoricms" first, then "vricms"
                    // below. getValorTotal looks up "valortotal" directly.
                    Method s = setters.get(nome.startsWith("vr") ? "valor" + nome.substring(2) : nome);
                    if (s == null) {
                        s = setters.get(nome);
                    }
                    // The ICMS ST calculation base is the one field whose book setter name differs
                    // from both patterns, so it is mapped by hand.
                    if (s == null && nome.equals("vrbccalculoicmsst")) {
                        s = setters.get("valorbcicmsst");
                    }
                    Double v = (Double) g.invoke(item);
                    // Values with no matching setter, and null values, are skipped.
                    if (s == null || v == null) {
                        continue;
                    }
                    // The getter is named after the setter, for example setValorIcms to
                    // getValorIcms, so the running sum can be read back.
                    Method atual = LivroFiscal.class.getMethod("get" + s.getName().substring(3));
                    Double anterior = (Double) atual.invoke(l);
                    // A null previous value starts at 0.0, so items with vrIcms 10.0 and 5.5 under
                    // one key leave valorIcms at 15.5.
                    s.invoke(l, (anterior == null ? 0.0 : anterior) + v);
                }
            }
        } catch (ReflectiveOperationException e) {
            // A failing reflective lookup or call is rethrown as ExceptionDatabase.
            throw new ExceptionDatabase(e.getMessage(), e);
        }
        return new ArrayList<>(porChave.values());
    }
}
