/*
 * Resolves named placeholder tokens into text taken from a contact relationship record, so that
 * message templates can be filled in. getValue compares the token, ignoring case, against a fixed
 * set of names and reads the matching field through the record's associations. The "logs
 * atendimento" token instead calls getLogsAtendimento, which renders the record's scheduling
 * entries as an HTML table and passes free text through escapeHtml. The class keeps no state, so
 * the object that getInstance returns behaves like any other instance.
 */
package mentor.utilities.relclientecontsistemas;

import com.touchcomp.basementor.model.vo.RelPessoaContato;
import com.touchcomp.basementor.model.vo.RelPessoaContatoLog;
import com.touchcomp.basementortools.tools.methods.TMethods;

import contatocore.util.ContatoFormatUtil;

import mentorcore.tools.DateUtil;

public class RelClienteContSistemaBuildText {

    /**
     * The tests run in order and the first match returns. Matching ignores case, so "CNPJ Cliente"
     * and "cnpj cliente" give the same value. A token whose guard fails falls through the
     * remaining tests and ends with "".
     */
    public String getValue(String token, RelPessoaContato vo) {
        if (token != null && vo != null) {

            if (token.equalsIgnoreCase("cnpj cliente")) {
                return vo.getClienteContSistemas().getTomadorPrestadorRps().getPessoa().getComplemento().getCnpj();
            } 

            if (token.equalsIgnoreCase("protocolo")) {
                // The protocol number is converted with toString, so an unset number is not mapped
                // to "".
                return vo.getNrProtocolo().toString();
            }

            if (token.equalsIgnoreCase("dataPrevista")) {
                // The date is formatted with the default pattern of DateUtil.dateToStr, while the
                // log table uses an explicit date-time pattern.
                return DateUtil.dateToStr(vo.getDataPrevFinalizacao());
            }

            if (token.equalsIgnoreCase("nome cliente")) {
                return vo.getClienteContSistemas().getTomadorPrestadorRps().getPessoa().getNome();
            }

            // This branch returns the user's CNPJ.
            if (token.equalsIgnoreCase("cnpj usuario") && (vo.getUsuarioCliContSistemas() != null)) {
                return vo.getUsuarioCliContSistemas().getPessoa().getComplemento().getCnpj();
            }

            // When no user is linked, this token and "cnpj usuario" both fall through to the final
            // "" instead of failing.
            if (token.equalsIgnoreCase("nome usuario") && (vo.getUsuarioCliContSistemas() != null)) {
                return vo.getUsuarioCliContSistemas().getPessoa().getNome();
            }

            if (token.equalsIgnoreCase("procedencia")) {
                return vo.getProcedenciaSolicitacaoContato().getDescricao();
            }

            if (token.equalsIgnoreCase("classificacao")) {
                // A missing current version also drops through to the final "" return.
                if (vo.getVersaoAtual() != null) {
                    return vo.getVersaoAtual().getDescricao();
                }
            }

            if (token.equalsIgnoreCase("data relacionamento")) {
                return DateUtil.dateToStr(vo.getDataRelacionamento());
            }

            if (token.equalsIgnoreCase("prioridade")) {
                // This is the only branch that maps a missing association to "" inline.
                return vo.getPrioridadeAtendimento() != null ? vo.getPrioridadeAtendimento().getDescricao() : "";

            }

            if (token.equalsIgnoreCase("descricao relacionamento")) {
                return vo.getAssunto();
            }            
            
            // The HTML log table is produced only when the record has no linked sales. Otherwise
            // the token matches nothing else and yields "".
            if (token.equalsIgnoreCase("logs atendimento") && (!TMethods.isWithData(vo.getVendasVinculadas()))) {
                return getLogsAtendimento(vo);
            }            
            
            if (token.equalsIgnoreCase("status")) {
                // A finalizado value of 1 gives "Finalizado. Detalhes solução: " followed by the
                // solution text. Any other value gives "Aberto".
                return vo.getFinalizado().shortValue() == 1 ? "Finalizado. Detalhes solução: " + vo.getSolucao() : "Aberto";
            }

            // Tokens that are not recognised resolve to an empty string, so their placeholders are
            // blanked instead of being left in the text.
            return "";
        }
        // A null token or a null record also yields "".
        return "";
    }

    /**
     * Each call builds a new object, which is harmless because the class has no fields.
     */
    public static RelClienteContSistemaBuildText getInstance() {
        return new RelClienteContSistemaBuildText();
    }

    /**
     * Writes one header row of six labelled cells, then one row per scheduling entry in the order
     * getAgendamentos returns them. Every cell wraps its text in the same FONT and SPAN styling.
     */
    private String getLogsAtendimento(final RelPessoaContato vo) {
        final StringBuilder sb = new StringBuilder();
        sb.append("<table border=\"1\" width=\"100%\">");
        sb.append("<tr>");
        sb.append("<td>");
        //USUARIO!!!
        sb.append("<FONT color=#ff0000 size=5 face=Arial>");
        sb.append("<SPAN style=\"COLOR: rgb(106,116,124); FONT: 12px Arial, Verdana, Helvetica, sans-serif;\">");
        sb.append("Usuário");
        sb.append("</SPAN>");
        sb.append("</FONT>");
        sb.append("</td>");
        //Data
        sb.append("<td>");
        sb.append("<FONT color=#ff0000 size=5 face=Arial>");
        sb.append("<SPAN style=\"COLOR: rgb(106,116,124); FONT: 12px Arial, Verdana, Helvetica, sans-serif;\">");
        sb.append("Data");
        sb.append("</SPAN>");
        sb.append("</FONT>");
        sb.append("</td>");
        //Finalizado
        sb.append("<td>");
        sb.append("<FONT color=#ff0000 size=5 face=Arial>");
        sb.append("<SPAN style=\"COLOR: rgb(106,116,124); FONT: 12px Arial, Verdana, Helvetica, sans-serif;\">");
        sb.append("Finalizado");
        sb.append("</SPAN>");
        sb.append("</FONT>");
        sb.append("</td>");
        //Data Inicial
        sb.append("<td>");
        sb.append("<FONT color=#ff0000 size=5 face=Arial>");
        sb.append("<SPAN style=\"COLOR: rgb(106,116,124); FONT: 12px Arial, Verdana, Helvetica, sans-serif;\">");
        sb.append("Data Inicial");
        sb.append("</SPAN>");
        sb.append("</FONT>");
        sb.append("</td>");
        //Data Final
        sb.append("<td>");
        sb.append("<FONT color=#ff0000 size=5 face=Arial>");
        sb.append("<SPAN style=\"COLOR: rgb(106,116,124); FONT: 12px Arial, Verdana, Helvetica, sans-serif;\">");
        sb.append("Data Final");
        sb.append("</SPAN>");
        sb.append("</FONT>");
        sb.append("</td>");
        //TEMPO
        sb.append("<td>");
        sb.append("<FONT color=#ff0000 size=5 face=Arial>");
        sb.append("<SPAN style=\"COLOR: rgb(106,116,124); FONT: 12px Arial, Verdana, Helvetica, sans-serif;\">");
        sb.append("Tempo");
        sb.append("</SPAN>");
        sb.append("</FONT>");
        sb.append("</td>");
        sb.append("</tr>");
        // An empty schedule list leaves only the header row inside the table.
        for (RelPessoaContatoLog r : vo.getAgendamentos()) {
            sb.append("<tr>");
            sb.append("<td>");
            //USUARIO!!!
            sb.append("<FONT color=#ff0000 size=5 face=Arial>");
            sb.append("<SPAN style=\"COLOR: rgb(106,116,124); FONT: 12px Arial, Verdana, Helvetica, sans-serif;\">");
            if (r.getUsuarioAgendamento() != null) {
                // The user's name is escaped because it is free text put into markup. The cell
                // stays empty when no user is assigned.
                sb.append(escapeHtml(r.getUsuarioAgendamento().getUsuarioBasico().getPessoa().getNome()));
            }
            sb.append("</SPAN>");
            sb.append("</FONT>");
            sb.append("</td>");
            //Data
            sb.append("<td>");
            sb.append("<FONT color=#ff0000 size=5 face=Arial>");
            sb.append("<SPAN style=\"COLOR: rgb(106,116,124); FONT: 12px Arial, Verdana, Helvetica, sans-serif;\">");
            sb.append(DateUtil.dateToStr(r.getDataAgendamento()));
            sb.append("</SPAN>");
            sb.append("</FONT>");
            sb.append("</td>");
            //Finalizado
            sb.append("<td>");
            sb.append("<FONT color=#ff0000 size=5 face=Arial>");
            sb.append("<SPAN style=\"COLOR: rgb(106,116,124); FONT: 12px Arial, Verdana, Helvetica, sans-serif;\">");
            // A null finalizado flag is shown as "Não", the same as any value other than 1.
            sb.append(r.getFinalizado() != null && r.getFinalizado().shortValue() == 1 ? "Sim" : "Não");
            sb.append("</SPAN>");
            sb.append("</FONT>");
            sb.append("</td>");
            //Data Inicial
            sb.append("<td>");
            sb.append("<FONT color=#ff0000 size=5 face=Arial>");
            sb.append("<SPAN style=\"COLOR: rgb(106,116,124); FONT: 12px Arial, Verdana, Helvetica, sans-serif;\">");
            // The start and end times include seconds, unlike the date-only column.
            sb.append(DateUtil.dateToStr(r.getDataInicial(), "dd/MM/yyyy HH:mm:ss"));
            sb.append("</SPAN>");
            sb.append("</FONT>");
            sb.append("</td>");
            //Data Final
            sb.append("<td>");
            sb.append("<FONT color=#ff0000 size=5 face=Arial>");
            sb.append("<SPAN style=\"COLOR: rgb(106,116,124); FONT: 12px Arial, Verdana, Helvetica, sans-serif;\">");
            sb.append(DateUtil.dateToStr(r.getDataFinal(), "dd/MM/yyyy HH:mm:ss"));
            sb.append("</SPAN>");
            sb.append("</FONT>");
            sb.append("</td>");
            //TEMPO
            sb.append("<td>");
            sb.append("<FONT color=#ff0000 size=5 face=Arial>");
            sb.append("<SPAN style=\"COLOR: rgb(106,116,124); FONT: 12px Arial, Verdana, Helvetica, sans-serif;\">");
            if (r.getTempoDispendiado() != null) {
                // Time spent is formatted with two decimal places. A null value leaves the cell
                // blank.
                sb.append(ContatoFormatUtil.formataNumero(r.getTempoDispendiado(), 2));
            }
            sb.append("</SPAN>");
            sb.append("</FONT>");
            sb.append("</td>");
            // After the six cells, each entry adds a nested one-cell table headed "Tarefas:",
            // which holds the entry's observation text.
            sb.append("<table border=\"1\" width=\"100%\">");
            sb.append("<tr>");
            sb.append("<td>");
            //Tarefas
            sb.append("<FONT color=#ff0000 size=5 face=Arial>");
            sb.append("<SPAN style=\"COLOR: rgb(106,116,124); FONT: 12px Arial, Verdana, Helvetica, sans-serif;\">");

            sb.append("<BR><b>Tarefas:</b><BR> ");
            // The observation and its trailing break are added only when the text has content, and
            // the text is escaped first.
            if (TMethods.isStrWithData(r.getObservacao())) {
                sb.append(escapeHtml(r.getObservacao()));
                sb.append("<BR>");
            }
            sb.append("</SPAN>");
            sb.append("</FONT>");
            sb.append("</td>");
            sb.append("</tr>");
            sb.append("</table>");
        }
        // Closes the outer table that was opened before the header row.
        sb.append("</table>");

        return sb.toString();
    }

    /**
     * Escapes the five HTML-sensitive characters, so "a<b & 'c'" becomes "a&lt;b &amp;
     * &#39;c&#39;". Null input returns null. "&" is replaced in the same single pass, so existing
     * entities get escaped again.
     */
    private static String escapeHtml(String text) {
        if (text == null) {
            return null;
        }
        // The initial capacity equals the input length. The builder grows when entities lengthen
        // the output, for example "<" becomes the four characters "&lt;".
        final StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': out.append("&amp;"); break;
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&#39;"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }

}
