/*
 * Writes the DIRF text file for a base year from the payroll data in the database.
 * gerarArquivoDirf validates the base year and the required parties, then asks
 * getEmpresasDeclaradas for the companies to cover, which subclasses can override. It builds the
 * beneficiary blocks and, if enabled, the health plan blocks from HQL queries before opening the
 * file. It then writes the records in the fixed order Dirf, RESPO, DECPJ, IDREC, BPFDEC, PSE and
 * FIMDirf through registro. The static tables fix the layout identifier per year, the order of
 * value records and the codes without a 13th column.
 */
package mentor.service.impl.dirf.util;

import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoParamFolha;
import com.touchcomp.basementor.constants.enums.evento.EnumConstTipoCalculoEvento;
import com.touchcomp.basementor.model.vo.ArquivoDirf;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Pessoa;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import mentor.service.impl.dirf.util.model.BlocoBPFDEC;
import mentor.service.impl.dirf.util.model.BlocoPSE;
import mentor.service.impl.dirf.util.model.BlocoTPSE;
import mentor.service.impl.dirf.util.model.TipoEventoBlocoBPFDEC;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

import org.hibernate.Query;

/**
 * Writer of the DIRF file (leiaute da Receita Federal, registros separados por "|") from base year
 * 2013 on. The writers of the later years extend this one: the records that changed between the
 * layouts are chosen here by the base year of the ArquivoDirf.
 */
public class ArquivoDirfWritterAnoBase2014 {

    /**
     * Identificador de estrutura do leiaute of each base year, as the Receita publishes it in the
     * layout of the DIRF delivered the year after.
     */
    private static final Map<Long, String> LEIAUTES = new HashMap<>();

    static {
        LEIAUTES.put(2013L, "F8UCL6S");
        LEIAUTES.put(2014L, "M1LB5V2");
        LEIAUTES.put(2015L, "L35QP6S");
        LEIAUTES.put(2016L, "P49VS72");
        LEIAUTES.put(2017L, "Q84FV63");
        LEIAUTES.put(2018L, "T17BS45");
        LEIAUTES.put(2019L, "AT65HD8");
        LEIAUTES.put(2020L, "ZX64VM3");
        LEIAUTES.put(2021L, "XY35BR7");
        LEIAUTES.put(2022L, "P52AB89");
        LEIAUTES.put(2023L, "R56YS78");
    }

    /**
     * Order of the value records under each BPFDEC, as in the layout; codes not listed follow.
     */
    private static final List<String> ORDEM_REGISTROS = Arrays.asList("RTRT", "RTPO", "RTPP", "RTDP", "RTPA",
            "RTIRF", "CJAC", "CJAA", "ESRT", "ESPO", "ESPP", "ESDP", "ESPA", "ESIR", "ESDJ", "RIDAC", "RIIRP",
            "RIAP", "RIMOG", "RIP65", "RIVC", "RIBMR", "RIL96", "RIPTS", "RIO");

    /**
     * For these codes escreverValoresMensais leaves the 13th field empty, even when
     * getBeneficiarios put a value in column 12.
     */
    private static final List<String> SEM_DECIMO_TERCEIRO = Arrays.asList("RIDAC", "RIIRP", "RIAP");

    /**
     * Serves as the PSE record name and as the :pse query parameter: beneficiary queries exclude
     * this code and the health plan query selects only it.
     */
    private static final String PLANO_SAUDE = "PSE";

    /**
     * Writes the file DIRF_<anoBase>.txt in the folder "file" (or into "file" when it is not a
     * folder): Dirf, RESPO, DECPJ, IDREC 0561 with one BPFDEC per beneficiary and its monthly
     * values, the health plans (PSE) when the declaration has them, and FIMDirf.
     */
    public void gerarArquivoDirf(ArquivoDirf vo, File file) throws ExceptionService {
        Long anoBase = vo.getAnoBase();
        // A null base year, or one without an entry such as 2024, leaves leiaute null and stops
        // the generation below.
        String leiaute = anoBase != null ? LEIAUTES.get(anoBase) : null;
        if (leiaute == null) {
            throw new ExceptionService("Não há leiaute da DIRF para o ano-base " + anoBase + ".");
        }
        // Both objects are dereferenced later without further checks, so they must be present
        // here.
        if (vo.getEmpresaRh() == null || vo.getResponsavelArquivo() == null) {
            throw new ExceptionService("Informe a empresa e o responsável pelo arquivo da DIRF.");
        }
        // All queries run before the PrintWriter is created, so a query failure creates or
        // truncates no file.
        List<Empresa> empresas = getEmpresasDeclaradas(vo);
        List<BlocoBPFDEC> beneficiarios = getBeneficiarios(empresas, anoBase);
        // Only an indicator equal to 1 counts as yes; with null or any other value the PSE block
        // is skipped.
        List<BlocoPSE> planos = isSim(vo.getIndicadorPlanoSaude()) ? getPlanosSaude(empresas, anoBase)
                : Collections.<BlocoPSE>emptyList();

        // If the path is not a folder, the data is written to that path, and PrintWriter truncates
        // an existing file there.
        File destino = file.isDirectory() ? new File(file, "DIRF_" + anoBase + ".txt") : file;
        try (PrintWriter p = new PrintWriter(destino, "ISO-8859-1")) {
            // A null or 0 escrituração type means an original declaration; any other value makes
            // it a rectification, and only then is the receipt number (at most 12 characters)
            // filled.
            boolean retificadora = vo.getTipoEscrituracao() != null && vo.getTipoEscrituracao() != 0;
            // The first field is anoBase when the declaration indicator is 1, otherwise anoBase +
            // 1, so 2020 gives 2021.
            registro(p, "Dirf", isSim(vo.getIndicadorDeclaracao()) ? anoBase : anoBase + 1, anoBase,
                    retificadora ? "S" : "N", retificadora ? texto(vo.getNrRecibo(), 12) : "", leiaute);
            escreverResponsavel(p, vo.getResponsavelArquivo());
            escreverDeclarante(p, vo);
            // IDREC 0561 is written once, ahead of every BPFDEC, and only when at least one
            // beneficiary exists.
            if (!beneficiarios.isEmpty()) {
                registro(p, "IDREC", "0561");
            }
            for (BlocoBPFDEC b : beneficiarios) {
                // From 2016 on, BPFDEC carries two more fields, both written as a fixed "N".
                if (anoBase >= 2016) {
                    registro(p, "BPFDEC", digitos(b.getCpf()), texto(b.getNome(), 60), "", "N", "N");
                } else {
                    registro(p, "BPFDEC", digitos(b.getCpf()), texto(b.getNome(), 60), "");
                }
                for (TipoEventoBlocoBPFDEC t : b.getEventos()) {
                    escreverValoresMensais(p, t);
                }
            }
            // The list is empty when the indicator is off or no holder paid a positive amount, so
            // no PSE header is written then.
            if (!planos.isEmpty()) {
                registro(p, PLANO_SAUDE);
                for (BlocoPSE plano : planos) {
                    registro(p, "OPSE", digitos(plano.getCnpj()), texto(plano.getNomeEmpresarial(), 150),
                            texto(plano.getCodigoANS(), 6));
                    for (BlocoTPSE t : plano.getTitularesPlano()) {
                        registro(p, "TPSE", digitos(t.getCpfTitular()), texto(t.getNomeTitular(), 60),
                                valor(t.getValorPagoAno()));
                    }
                }
            }
            registro(p, "FIMDirf");
            // PrintWriter swallows write errors, so checkError, which also flushes, is the only
            // signal. The IOException thrown here is wrapped below, as is a FileNotFoundException
            // from the constructor.
            if (p.checkError()) {
                throw new IOException("Falha na gravação de " + destino);
            }
        } catch (IOException ex) {
            throw new ExceptionService("Erro ao gravar o arquivo da DIRF: " + ex.getMessage(), ex);
        }
    }

    /**
     * The companies whose payroll is declared: the company of the payroll settings.
     */
    protected List<Empresa> getEmpresasDeclaradas(ArquivoDirf vo) {
        // Declares just the payroll settings' company; the MatrizFilial subclass overrides this to
        // include every company sharing its CNPJ root.
        return Collections.singletonList(vo.getEmpresaRh().getEmpresa());
    }

    private void escreverResponsavel(PrintWriter p, Pessoa responsavel) {
        Complemento c = responsavel.getComplemento();
        String fone = digitos(c.getFone1());
        // With 10 or more digits the first two become the DDD: "(11) 3456-7890" gives
        // "1134567890", DDD "11" and number "34567890". Shorter numbers go whole with an empty
        // DDD.
        String ddd = fone.length() >= 10 ? fone.substring(0, 2) : "";
        // Only the first e-mail is used; with none the field is written empty through texto(null).
        String email = c.getEmails() != null && !c.getEmails().isEmpty() ? c.getEmails().get(0).getEmail() : null;
        registro(p, "RESPO", digitos(c.getCnpj()), texto(responsavel.getNome(), 60), ddd,
                fone.substring(ddd.length()), "", "", texto(email, 50));
    }

    /**
     * DECPJ: the indicator of entities of the Siafi (field 12) exists from the layout of base
     * year 2017 on.
     */
    private void escreverDeclarante(PrintWriter p, ArquivoDirf vo) {
        Empresa empresa = vo.getEmpresaRh().getEmpresa();
        // Falls back to the file responsible's complement when the company responsible or its
        // complement is missing.
        Complemento responsavel = vo.getResponsavelEmpresa() != null && vo.getResponsavelEmpresa().getComplemento() != null
                ? vo.getResponsavelEmpresa().getComplemento() : vo.getResponsavelArquivo().getComplemento();
        // A null natureza is written as 0. The four fixed "N" fields occupy the positions of
        // indicators this writer does not fill.
        List<Object> campos = new ArrayList<>(Arrays.<Object>asList(digitos(empresa.getPessoa().getComplemento().getCnpj()),
                texto(empresa.getPessoa().getNome(), 150),
                vo.getNaturezaDeclarante() != null ? vo.getNaturezaDeclarante().intValue() : 0,
                digitos(responsavel.getCnpj()), simNao(vo.getIndicadorSocioOstensivo()), "N", "N", "N",
                simNao(vo.getIndicadorPlanoSaude()), "N"));
        if (vo.getAnoBase() >= 2017) {
            campos.add("N");
        }
        // The 2017 field must be appended before the declaration indicator so that the later
        // fields keep their positions.
        campos.add(simNao(vo.getIndicadorDeclaracao()));
        // The event date, as yyyyMMdd, is filled only when the indicator is yes and a date exists;
        // otherwise the field is empty.
        campos.add(isSim(vo.getIndicadorDeclaracao()) && vo.getDataEvento() != null
                ? new SimpleDateFormat("yyyyMMdd").format(vo.getDataEvento()) : "");
        // The record name is inserted at the front after the field list is built, so registro
        // writes it first.
        campos.add(0, "DECPJ");
        registro(p, campos.toArray());
    }

    private void escreverValoresMensais(PrintWriter p, TipoEventoBlocoBPFDEC t) {
        boolean semDecimo = SEM_DECIMO_TERCEIRO.contains(t.getTipoEvento());
        registro(p, t.getTipoEvento(), valor(t.getValorJaneiro()), valor(t.getValorFevereiro()),
                valor(t.getValorMarco()), valor(t.getValorAbril()), valor(t.getValorMaio()),
                valor(t.getValorJunho()), valor(t.getValorJulho()), valor(t.getValorAgosto()),
                valor(t.getValorSetembro()), valor(t.getValorOutubro()), valor(t.getValorNovembro()),
                valor(t.getValorDezembro()), semDecimo ? "" : valor(t.getValorDecimoTerceiro()));
    }

    /**
     * The values of each DIRF code (DeParaTipoEventoDirf) paid in the base year, by payment date,
     * in payrolls and terminations, per beneficiary ordered by CPF. Payrolls of the 13th salary
     * and of its advance go to the 13th column. Within a code the discount events are subtracted
     * from the earnings (absences from salaries); a code made of discounts only (IRRF, INSS,
     * pension) is the sum of those discounts.
     */
    private List<BlocoBPFDEC> getBeneficiarios(List<Empresa> empresas, Long anoBase) {
        // The payroll query returns 7 columns, including tipoFolha at index 4, and the termination
        // query returns 6. The loop below tells them apart by row length and reads event type and
        // sum from the last two columns.
        String[] consultas = {
            "select c.pessoa.complemento.cnpj, c.pessoa.nome, d.tipoEventoDirf.codigo,"
            + " month(mov.aberturaPeriodo.dataPagamento), tcal.tipoFolha, d.evento.tipoEvento, sum(item.valor)"
            + " from ItemMovimentoFolha item inner join item.movimentoFolha mov inner join mov.colaborador c"
            + " inner join item.eventoColaborador ec inner join ec.tipoCalculoEvento tce left join tce.tipoCalculo tcal,"
            + " DeParaTipoEventoDirf d"
            + " where d.evento = tce.evento and mov.empresa in (:empresas) and d.tipoEventoDirf.codigo <> :pse"
            + " and year(mov.aberturaPeriodo.dataPagamento) = :ano"
            + " group by c.pessoa.complemento.cnpj, c.pessoa.nome, d.tipoEventoDirf.codigo,"
            + " month(mov.aberturaPeriodo.dataPagamento), tcal.tipoFolha, d.evento.tipoEvento",
            "select c.pessoa.complemento.cnpj, c.pessoa.nome, d.tipoEventoDirf.codigo,"
            + " month(r.dataPagamento), d.evento.tipoEvento, sum(item.valor)"
            + " from ItemMovimentoRescisao item inner join item.recisao r inner join r.colaborador c"
            + " inner join item.eventoColaborador ec inner join ec.tipoCalculoEvento tce, DeParaTipoEventoDirf d"
            + " where d.evento = tce.evento and r.empresa in (:empresas) and d.tipoEventoDirf.codigo <> :pse"
            + " and year(r.dataPagamento) = :ano"
            + " group by c.pessoa.complemento.cnpj, c.pessoa.nome, d.tipoEventoDirf.codigo,"
            + " month(r.dataPagamento), d.evento.tipoEvento"};
        // The TreeMap orders beneficiaries by CPF string; if one CPF appears with different names,
        // the last row read sets the name.
        Map<String, String> nomes = new TreeMap<>();
        // cpf -> codigo -> {proventos[13], descontos[13]}
        Map<String, Map<String, double[][]>> valores = new HashMap<>();
        for (String hql : consultas) {
            for (Object o : consulta(hql, empresas, anoBase).list()) {
                Object[] r = (Object[]) o;
                String cpf = (String) r[0];
                nomes.put(cpf, (String) r[1]);
                // Row 0 holds earnings and row 1 discounts; columns 0 to 11 are January to
                // December and column 12 is the 13th.
                double[][] v = valores.computeIfAbsent(cpf, k -> new HashMap<>())
                        .computeIfAbsent((String) r[2], k -> new double[2][13]);
                // the terminations have no payroll type (column 4)
                Number tipoFolha = r.length == 7 ? (Number) r[4] : null;
                // Only payroll rows of the 13th type or its advance go to column 12; termination
                // rows always go to their payment month.
                boolean decimo = tipoFolha != null
                        && (tipoFolha.shortValue() == EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue()
                        || tipoFolha.shortValue() == EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O.getValue());
                boolean provento = EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue().equals(r[r.length - 2]);
                // A payroll earning of 1500 paid in March adds to v[0][2]; a 13th payroll paid in
                // December adds to v[0][12] instead of v[0][11].
                v[provento ? 0 : 1][decimo ? 12 : ((Number) r[3]).intValue() - 1] += ((Number) r[r.length - 1]).doubleValue();
            }
        }
        List<BlocoBPFDEC> beneficiarios = new ArrayList<>();
        for (Map.Entry<String, String> e : nomes.entrySet()) {
            BlocoBPFDEC b = new BlocoBPFDEC();
            b.setCpf(e.getKey());
            b.setNome(e.getValue());
            // The TreeMap gives codes in alphabetical order; the later sort is stable, so unlisted
            // codes keep that order after the listed ones.
            for (Map.Entry<String, double[][]> codigo : new TreeMap<>(valores.get(e.getKey())).entrySet()) {
                double[][] v = codigo.getValue();
                // Whether the code has earnings is decided over all 13 columns. Earnings of 3000
                // and discounts of 200 in January give 2800; a code with only 450 in discounts
                // gives 450.
                boolean temProvento = Arrays.stream(v[0]).anyMatch(x -> x != 0);
                double[] m = new double[13];
                boolean positivo = false;
                for (int i = 0; i < 13; i++) {
                    m[i] = temProvento ? v[0][i] - v[1][i] : v[1][i];
                    // A code is kept only if some column exceeds half a cent, so all-zero or
                    // all-negative codes are dropped.
                    positivo |= m[i] > 0.005;
                }
                if (positivo) {
                    b.getEventos().add(tipoEvento(codigo.getKey(), m));
                }
            }
            b.getEventos().sort((a, c) -> Integer.compare(ordem(a.getTipoEvento()), ordem(c.getTipoEvento())));
            // A beneficiary with no kept code gets no BPFDEC.
            if (!b.getEventos().isEmpty()) {
                beneficiarios.add(b);
            }
        }
        return beneficiarios;
    }

    private TipoEventoBlocoBPFDEC tipoEvento(String codigo, double[] m) {
        TipoEventoBlocoBPFDEC t = new TipoEventoBlocoBPFDEC();
        t.setTipoEvento(codigo);
        t.setValorJaneiro(m[0]);
        t.setValorFevereiro(m[1]);
        t.setValorMarco(m[2]);
        t.setValorAbril(m[3]);
        t.setValorMaio(m[4]);
        t.setValorJunho(m[5]);
        t.setValorJulho(m[6]);
        t.setValorAgosto(m[7]);
        t.setValorSetembro(m[8]);
        t.setValorOutubro(m[9]);
        t.setValorNovembro(m[10]);
        t.setValorDezembro(m[11]);
        t.setValorDecimoTerceiro(m[12]);
        return t;
    }

    private static int ordem(String codigo) {
        int i = ORDEM_REGISTROS.indexOf(codigo);
        // Every unlisted code shares the position after the last listed one.
        return i >= 0 ? i : ORDEM_REGISTROS.size();
    }

    /**
     * One OPSE per health plan operator mapped to the code PSE, with what each holder paid in the
     * base year through the mapped events of the payroll.
     */
    private List<BlocoPSE> getPlanosSaude(List<Empresa> empresas, Long anoBase) {
        String hql = "select op.complemento.cnpj, op.nome, conv.codigoANS, c.pessoa.complemento.cnpj, c.pessoa.nome,"
                + " sum(item.valor)"
                + " from ItemMovimentoFolha item inner join item.movimentoFolha mov inner join mov.colaborador c,"
                + " DeParaTipoEventoDirf d inner join d.convenioPlanoSaude conv inner join conv.pessoa op"
                + " where d.evento = item.eventoColaborador.tipoCalculoEvento.evento and d.tipoEventoDirf.codigo = :pse"
                + " and mov.empresa in (:empresas) and year(mov.aberturaPeriodo.dataPagamento) = :ano"
                + " group by op.complemento.cnpj, op.nome, conv.codigoANS, c.pessoa.complemento.cnpj, c.pessoa.nome"
                + " order by op.complemento.cnpj, c.pessoa.complemento.cnpj";
        // Keyed by operator CNPJ, so the OPSE records come out in that order. The name and ANS
        // code are overwritten by each row of that CNPJ, so the last one wins.
        Map<String, BlocoPSE> planos = new TreeMap<>();
        for (Object o : consulta(hql, empresas, anoBase).list()) {
            Object[] r = (Object[]) o;
            double pago = ((Number) r[5]).doubleValue();
            // Holders whose summed amount is zero or negative are skipped, and an operator left
            // with no holders gets no entry.
            if (pago > 0) {
                BlocoPSE plano = planos.computeIfAbsent((String) r[0], k -> new BlocoPSE());
                plano.setCnpj((String) r[0]);
                plano.setNomeEmpresarial((String) r[1]);
                plano.setCodigoANS((String) r[2]);
                BlocoTPSE t = new BlocoTPSE();
                t.setCpfTitular((String) r[3]);
                t.setNomeTitular((String) r[4]);
                t.setValorPagoAno(pago);
                plano.getTitularesPlano().add(t);
            }
        }
        return new ArrayList<>(planos.values());
    }

    private Query consulta(String hql, List<Empresa> empresas, Long anoBase) {
        // Uses the shared session from CoreBdUtil with no transaction opened here. Every query in
        // this class declares the three parameters set below.
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
        q.setParameterList("empresas", empresas);
        q.setString("pse", PLANO_SAUDE);
        q.setInteger("ano", anoBase.intValue());
        return q;
    }

    /**
     * Every field is followed by "|", the record ends with CR LF.
     */
    private static void registro(PrintWriter p, Object... campos) {
        StringBuilder sb = new StringBuilder();
        for (Object c : campos) {
            // A null field becomes empty, so ("IDREC", "0561") yields "IDREC|0561|\r\n".
            sb.append(c != null ? c : "").append('|');
        }
        p.print(sb.append("\r\n"));
    }

    /**
     * Values in cents, without separators; zero leaves the field empty.
     */
    private static String valor(Double v) {
        // 1500.5 becomes "150050" and 0.004 becomes empty; negative amounts keep their minus sign.
        return v == null || Math.abs(v) < 0.005 ? "" : String.valueOf(Math.round(v * 100));
    }

    private static String digitos(String s) {
        // Removes every non-digit, so "123.456.789-01" gives "12345678901"; null gives an empty
        // field.
        return s != null ? s.replaceAll("\\D", "") : "";
    }

    private static String texto(String s, int tamanho) {
        if (s == null) {
            return "";
        }
        // The pipe would split the field, so it becomes a space; whitespace runs are collapsed and
        // trimmed before cutting to tamanho.
        s = s.replace('|', ' ').replaceAll("\\s+", " ").trim();
        return s.length() > tamanho ? s.substring(0, tamanho) : s;
    }

    private static boolean isSim(Short indicador) {
        // Only the value 1 means yes; null and any other value mean no.
        return indicador != null && indicador == 1;
    }

    private static String simNao(Short indicador) {
        return isSim(indicador) ? "S" : "N";
    }

    /**
     * The CNPJ root (first 8 digits) of a company.
     */
    protected static String raizCnpj(Empresa empresa) {
        String cnpj = empresa.getPessoa().getComplemento().getCnpj();
        String digitos = digitos(cnpj);
        // A CNPJ with fewer than 8 digits returns all its digits, and null returns an empty
        // string, so such companies compare by that value.
        return digitos.length() >= 8 ? digitos.substring(0, 8) : digitos;
    }
}
