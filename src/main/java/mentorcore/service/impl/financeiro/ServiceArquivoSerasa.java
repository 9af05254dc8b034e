/*
 * Builds the fixed-width ISO-8859-1 text files exchanged with the credit bureau from receivable
 * titles. The three search methods turn settlements, change logs or issued titles of a date period
 * into TituloArquivoSerasa rows. Once those rows are saved on an ArquivoSerasa, criarArquivoSerasa
 * and criarArquivoDadosCadastrais reread that record and write its header, detail and trailer
 * lines or its customer lines. criarArquivoSerasaConciliacao works straight from a received file
 * instead, rewriting its detail lines from the current titles. All queries use the one Hibernate
 * session from CoreBdUtil, and the num, txt, data and centavos helpers produce every fixed-width
 * field.
 */
package mentorcore.service.impl.financeiro;

import com.touchcomp.basementor.model.vo.ArquivoSerasa;
import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.LogTitulos;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PessoaArquivoSerasa;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TituloArquivoSerasa;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * The file of receivables sent to the credit bureau (Serasa): the titles issued, changed and
 * paid in a period, the registration data of their customers and the answer to its conciliation.
 * <p>
 * Fixed width lines: header "00" + company CNPJ (14) + initial and final date (AAAAMMDD);
 * one detail "01" per title: customer CNPJ (14) + title id (10) + issue date (8) + value in
 * cents (13) + due date (8) + payment date (8, blank if open) + paid value in cents (13);
 * trailer "99" + number of details (10).
 */
public class ServiceArquivoSerasa extends CoreService {

    /**
     * The 8-character output matches every date field of the layout; each method builds its own
     * SimpleDateFormat from it, as those instances keep mutable state.
     */
    private static final String DATA = "yyyyMMdd";

    /**
     * Rows of the receivables paid from "DATA_INICIAL" to "DATA_FINAL", each with its settlement.
     */
    public List<TituloArquivoSerasa> pesquisarTituloPagos(CoreRequestContext request) throws ExceptionService {
        // The fetched title, person and complemento are what detalhe and cnpj read later; the left
        // join keeps persons without complemento, whose CNPJ then becomes zeros. A title settled
        // several times gives one row per settlement.
        Query q = session().createQuery("select b from BaixaTitulo b join fetch b.titulo t join fetch t.pessoa p left join fetch p.complemento"
                + " join b.grupoDeBaixaFormas f join f.grupoDeBaixa g where t.pagRec = 1 and g.dataLiquidacao between :inicio and :fim");
        // Throws before the query runs when either period date is missing.
        periodo(q, request);
        List<TituloArquivoSerasa> rows = new ArrayList<>();
        for (Object o : q.list()) {
            TituloArquivoSerasa t = new TituloArquivoSerasa();
            t.setBaixaTitulo((BaixaTitulo) o);
            rows.add(t);
        }
        return rows;
    }

    /**
     * Rows of the receivables changed from "DATA_INICIAL" to "DATA_FINAL", each with its log.
     */
    public List<TituloArquivoSerasa> pesquisarTituloAlterados(CoreRequestContext request) throws ExceptionService {
        // One row per log entry, so a title changed several times in the period appears several
        // times.
        Query q = session().createQuery("select l from LogTitulos l join fetch l.titulo t join fetch t.pessoa p left join fetch p.complemento"
                + " where t.pagRec = 1 and l.dataCadastro between :inicio and :fim");
        periodo(q, request);
        List<TituloArquivoSerasa> rows = new ArrayList<>();
        for (Object o : q.list()) {
            TituloArquivoSerasa t = new TituloArquivoSerasa();
            t.setLogTitulos((LogTitulos) o);
            rows.add(t);
        }
        return rows;
    }

    /**
     * Rows of the receivables issued from "DATA_INICIAL" to "DATA_FINAL".
     */
    public List<TituloArquivoSerasa> pesquisarTituloEmitidos(CoreRequestContext request) throws ExceptionService {
        Query q = session().createQuery("select t from Titulo t join fetch t.pessoa p left join fetch p.complemento"
                + " where t.pagRec = 1 and t.dataEmissao between :inicio and :fim");
        periodo(q, request);
        List<TituloArquivoSerasa> rows = new ArrayList<>();
        for (Object o : q.list()) {
            TituloArquivoSerasa t = new TituloArquivoSerasa();
            t.setTitulo((Titulo) o);
            rows.add(t);
        }
        return rows;
    }

    /**
     * Writes the file of the record ("ARQUIVO_SERASA") to "CAMINHO".
     */
    public File criarArquivoSerasa(CoreRequestContext request) throws ExceptionService {
        // Works on the stored record, not the one passed in, so its title and person lists are
        // those in the database; an unsaved record is rejected.
        ArquivoSerasa vo = reload(request.getAttribute("ARQUIVO_SERASA"));
        File f = request.getAttribute("CAMINHO");
        SimpleDateFormat df = new SimpleDateFormat(DATA);
        int detalhes = 0;
        // Creates or truncates the file; with ISO-8859-1 each character is one byte, so field
        // widths hold in bytes too.
        try (PrintWriter w = new PrintWriter(f, StandardCharsets.ISO_8859_1.name())) {
            // Header of 32 characters; a company without CNPJ gets 14 zeros.
            w.print("00" + num(cnpj(vo.getEmpresa().getPessoa()), 14) + df.format(vo.getDataInicial()) + df.format(vo.getDataFinal()) + "\r\n");
            for (TituloArquivoSerasa t : vo.getTituloArquivoSerasa()) {
                // Rows with no title at all are skipped and not counted, so the trailer count
                // equals the detail lines written.
                Titulo titulo = titulo(t);
                if (titulo == null) {
                    continue;
                }
                // Only settlement rows carry a payment; rows from logs or issues get blank payment
                // date and paid value.
                w.print(detalhe(titulo, t.getBaixaTitulo(), df) + "\r\n");
                detalhes++;
            }
            // Example: 3 details give "990000000003".
            w.print("99" + num(String.valueOf(detalhes), 10) + "\r\n");
        } catch (IOException ex) {
            throw new ExceptionService("Erro ao gravar o arquivo " + f + ": " + ex.getMessage(), ex);
        }
        return f;
    }

    /**
     * Writes to the folder "CAMINHO" the file of the registration data of the customers of the
     * record ("ARQUIVO_SERASA"): CNPJ (14) and name (70) of each.
     */
    public File criarArquivoDadosCadastrais(CoreRequestContext request) throws ExceptionService {
        ArquivoSerasa vo = reload(request.getAttribute("ARQUIVO_SERASA"));
        File dir = request.getAttribute("CAMINHO");
        // The name comes from the record's id, so generating again overwrites the same file.
        File f = new File(dir, "dados_cadastrais_" + vo.getIdentificador() + ".txt");
        try (PrintWriter w = new PrintWriter(f, StandardCharsets.ISO_8859_1.name())) {
            for (PessoaArquivoSerasa p : vo.getPessoaArquivoSerasa()) {
                // Each line is 84 characters; names longer than 70 are cut.
                w.print(num(cnpj(p.getPessoa()), 14) + txt(p.getPessoa().getNome(), 70) + "\r\n");
            }
        } catch (IOException ex) {
            throw new ExceptionService("Erro ao gravar o arquivo " + f + ": " + ex.getMessage(), ex);
        }
        return f;
    }

    /**
     * Answers the conciliation file "ARQUIVO" received from the bureau: each of its detail lines
     * is written to "CAMINHO" again with the title's current payment; the other lines unchanged.
     */
    public File criarArquivoSerasaConciliacao(CoreRequestContext request) throws ExceptionService {
        File arquivo = request.getAttribute("ARQUIVO");
        File caminho = request.getAttribute("CAMINHO");
        SimpleDateFormat df = new SimpleDateFormat(DATA);
        try (BufferedReader r = Files.newBufferedReader(arquivo.toPath(), StandardCharsets.ISO_8859_1);
                PrintWriter w = new PrintWriter(caminho, StandardCharsets.ISO_8859_1.name())) {
            String line;
            while ((line = r.readLine()) != null) {
                Titulo titulo = null;
                // Columns 16 to 25 hold the title id after "01" and the 14 CNPJ digits; the length
                // check keeps substring in range. Example: "0000000123" reads as title 123.
                if (line.startsWith("01") && line.length() >= 26) {
                    try {
                        // A non-numeric id, or an id with no title in the database, leaves titulo
                        // null and the line is copied as it came.
                        titulo = session().get(Titulo.class, Long.valueOf(line.substring(16, 26).trim()));
                    } catch (NumberFormatException ex) {
                        titulo = null;
                    }
                }
                if (titulo == null) {
                    w.print(line + "\r\n");
                } else {
                    // The whole line is rebuilt from the database, so CNPJ, dates and value may
                    // differ from the received line; the payment fields stay blank when the title
                    // has no settlement.
                    w.print(detalhe(titulo, ultimaBaixa(titulo), df) + "\r\n");
                }
            }
        } catch (IOException ex) {
            throw new ExceptionService("Erro ao ler/gravar o arquivo de conciliação: " + ex.getMessage(), ex);
        }
        return caminho;
    }

    private String detalhe(Titulo t, BaixaTitulo baixa, SimpleDateFormat df) {
        Date pagamento = baixa != null ? baixa.getGrupoDeBaixaFormas().getGrupoDeBaixa().getDataLiquidacao() : null;
        // Detail lines are 76 characters: 2, 14, 10, 8, 13, 8, 8 and 13.
        return "01" + num(cnpj(t.getPessoa()), 14) + num(String.valueOf(t.getIdentificador()), 10)
                + data(df, t.getDataEmissao()) + centavos(t.getValor(), 13) + data(df, t.getDataVencimento())
                + data(df, pagamento) + (baixa != null ? centavos(baixa.getValor(), 13) : txt("", 13));
    }

    private BaixaTitulo ultimaBaixa(Titulo t) {
        // Newest settlement date first, and with at most one result uniqueResult gives the latest
        // settlement or null.
        Query q = session().createQuery("from BaixaTitulo b where b.titulo = :t order by b.grupoDeBaixaFormas.grupoDeBaixa.dataLiquidacao desc");
        q.setParameter("t", t);
        q.setMaxResults(1);
        return (BaixaTitulo) q.uniqueResult();
    }

    /**
     * A settlement takes precedence over a log, and a log over the row's own title.
     */
    private static Titulo titulo(TituloArquivoSerasa t) {
        if (t.getBaixaTitulo() != null) {
            return t.getBaixaTitulo().getTitulo();
        }
        if (t.getLogTitulos() != null && t.getLogTitulos().getTitulo() != null) {
            return t.getLogTitulos().getTitulo();
        }
        return t.getTitulo();
    }

    private ArquivoSerasa reload(ArquivoSerasa vo) throws ExceptionService {
        // A record without id is treated as unsaved without querying.
        ArquivoSerasa stored = vo.getIdentificador() == null ? null : session().get(ArquivoSerasa.class, vo.getIdentificador());
        if (stored == null) {
            throw new ExceptionService("Salve o Arquivo Serasa antes de gerar o arquivo.");
        }
        return stored;
    }

    private static void periodo(Query q, CoreRequestContext request) throws ExceptionService {
        Date inicio = request.getAttribute("DATA_INICIAL");
        Date fim = request.getAttribute("DATA_FINAL");
        if (inicio == null || fim == null) {
            throw new ExceptionService("Informe a data inicial e a data final.");
        }
        // Bound as dates without time of day.
        q.setDate("inicio", inicio);
        q.setDate("fim", fim);
    }

    private static String cnpj(Pessoa p) {
        // Keeps only digits: "12.345.678/0001-90" gives "12345678000190".
        return p == null || p.getComplemento() == null || p.getComplemento().getCnpj() == null ? "" : p.getComplemento().getCnpj().replaceAll("\\D", "");
    }

    private static String data(SimpleDateFormat df, Date d) {
        // A missing date becomes 8 spaces, keeping the line width.
        return d == null ? txt("", 8) : df.format(d);
    }

    private static String centavos(Double v, int size) {
        // A value of 10.5 becomes 1050 cents and then "0000000001050"; null counts as zero.
        return num(String.valueOf(Math.round((v == null ? 0.0 : v) * 100)), size);
    }

    private static String num(String s, int size) {
        // Too long values keep their rightmost characters: "12345678901" in 10 gives "2345678901";
        // shorter ones get zeros on the left.
        String v = s.length() > size ? s.substring(s.length() - size) : s;
        return "0".repeat(size - v.length()) + v;
    }

    private static String txt(String s, int size) {
        String v = s == null ? "" : s;
        // Pads with spaces on the right or cuts to the width; null counts as empty.
        return v.length() > size ? v.substring(0, size) : v + " ".repeat(size - v.length());
    }

    private static Session session() {
        return CoreBdUtil.getInstance().getSession();
    }
}
