/*
 * Two flows share this class. Building walks the selected needs once, merging them into one item
 * per grade and adding each marked supplier through fornecedor. Sending loops over the
 * supplier/e-mail map, and for each supplier it builds a temporary spreadsheet with planilha,
 * mails it and deletes it. The quotation is only read during sending, so the suppliers it meets
 * must be the ones its items hold, or their sheets come out with no rows. valor turns null
 * quantities into zero for both the sums and the cells.
 */
package mentorcore.service.impl.suprimentos;

import com.touchcomp.basementor.model.vo.ConfPlanilhaExcelCotCompra;
import com.touchcomp.basementor.model.vo.CotacaoCompra;
import com.touchcomp.basementor.model.vo.FornecedorItemCotacaoCompra;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemCotacaoCompra;
import com.touchcomp.basementor.model.vo.LeadTimeFornProduto;
import com.touchcomp.basementor.model.vo.ModeloEmail;
import com.touchcomp.basementor.model.vo.NecessidadeCompra;
import com.touchcomp.basementor.model.vo.ServidorEmail;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementorexceptions.exceptions.impl.mail.ExceptionEmail;
import com.touchcomp.basementortools.tools.email.Email;
import com.touchcomp.basementortools.tools.email.ToolSendEmail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * Purchase quotations: a quotation (unsaved) from the selected purchase needs, one item per grade
 * with the needs' quantities and one supplier per lead time marked to quote; and the sending to
 * each supplier, by e-mail, of a spreadsheet with the items it quotes, for it to fill in prices
 * and delivery time.
 */
public class ServiceCotacaoCompra extends CoreService {

    public CotacaoCompra gerarCotacaoNecessidadeCompra(CoreRequestContext request) throws ExceptionService {
        // Each element is a map whose "necessidade" key holds a NecessidadeCompra and whose
        // optional "lead" key holds a list of maps, each with "lead" (LeadTimeFornProduto) and
        // "cotar" (Boolean).
        List<HashMap> necessidades = request.getAttribute("necessidadesCompra");
        if (necessidades == null || necessidades.isEmpty()) {
            throw new ExceptionService("Nenhuma necessidade de compra informada.");
        }
        Date hoje = new Date();
        CotacaoCompra cotacao = new CotacaoCompra();
        // Insertion order is kept, so the items appear in the quotation and in the spreadsheets in
        // the order their grades are first met.
        Map<GradeCor, ItemCotacaoCompra> itens = new LinkedHashMap<>();
        for (HashMap h : necessidades) {
            NecessidadeCompra n = (NecessidadeCompra) h.get("necessidade");
            ItemCotacaoCompra item = itens.get(n.getGradeCor());
            // Only the first need of a grade creates the item, so the item's nature of operation
            // comes from that first need.
            if (item == null) {
                item = new ItemCotacaoCompra();
                item.setDataCadastro(hoje);
                item.setGradeCor(n.getGradeCor());
                item.setNaturezaOperacao(n.getNaturezaOperacao());
                item.setQuantidade(0.0);
                itens.put(n.getGradeCor(), item);
                cotacao.getItensCotacaoCompra().add(item);
            }
            // Null quantities count as zero: a need of 10 plus 2 additional, then another need of
            // the same grade with 5 and a null additional, leave the item at 17.
            item.setQuantidade(item.getQuantidade() + valor(n.getQuantidadeNecessidade()) + valor(n.getQuantidadeAdicional()));
            item.getNecessidadesCompra().add(n);
            List<HashMap> leads = (List<HashMap>) h.get("lead");
            // A missing "lead" list is treated as empty, so the need still counts but adds no
            // supplier.
            for (HashMap l : leads == null ? List.<HashMap>of() : leads) {
                LeadTimeFornProduto lead = (LeadTimeFornProduto) l.get("lead");
                // Only an explicit Boolean.TRUE adds the supplier; false, null or any other value
                // skips it.
                if (Boolean.TRUE.equals(l.get("cotar"))) {
                    fornecedor(item, lead, hoje);
                }
            }
        }
        return cotacao;
    }

    /**
     * Adds the lead time's supplier to the item once, with price, discount and cost zeroed and the
     * supplier not yet selected.
     */
    private void fornecedor(ItemCotacaoCompra item, LeadTimeFornProduto lead, Date hoje) {
        UnidadeFatFornecedor unidade = lead.getLeadTimeFornecedor().getUnidadeFatFornecedor();
        boolean existe = item.getFornecedoresItemCotacaoCompra().stream()
                .anyMatch(f -> unidade.equals(f.getUnidadeFaturamentoFornecedor()));
        // If the same billing unit arrives again, from another lead or from another need of the
        // grade, the first one's delivery time and preference are kept.
        if (existe) {
            return;
        }
        FornecedorItemCotacaoCompra f = new FornecedorItemCotacaoCompra();
        f.setItemCotacaoCompra(item);
        f.setDataCadastro(hoje);
        f.setUnidadeFaturamentoFornecedor(unidade);
        // The lead time becomes the delivery time as a long; a null lead time gives a null
        // delivery time.
        f.setPrazoEntrega(lead.getLeadTime() == null ? null : lead.getLeadTime().longValue());
        f.setAquisicaoPreferencial(lead.getAquisicaoPreferencial());
        f.setSelecionado((short) 0);
        f.setValorUnitario(0.0);
        f.setValorDesconto(0.0);
        f.setValorCusto(0.0);
        item.getFornecedoresItemCotacaoCompra().add(f);
    }

    public void gerarPlanilhasCotacaoEnviarEmail(CoreRequestContext request) throws ExceptionService {
        enviar(request, "Cotação de Compra");
    }

    /**
     * The same, the spreadsheet titled by the chosen spreadsheet model.
     */
    public void gerarPlanilhasCotacaoEnviarEmailModelo(CoreRequestContext request) throws ExceptionService {
        ConfPlanilhaExcelCotCompra modelo = request.getAttribute("modeloPlanilha");
        enviar(request, modelo == null || modelo.getDescricao() == null ? "Cotação de Compra" : modelo.getDescricao());
    }

    /**
     * Sends one e-mail per entry of the "emails" map; the quotation itself is neither changed nor
     * saved.
     */
    private void enviar(CoreRequestContext request, String titulo) throws ExceptionService {
        CotacaoCompra cotacao = request.getAttribute("cotacaoCompra");
        Map<UnidadeFatFornecedor, Set<String>> emails = request.getAttribute("emails");
        ModeloEmail modeloEmail = request.getAttribute("modeloEmail");
        ServidorEmail servidor = request.getAttribute("servidorEmail");
        // Checked before any sheet is built, so a missing server or an empty map sends nothing.
        if (servidor == null || emails == null || emails.isEmpty()) {
            throw new ExceptionService("Informe o servidor de email e os emails dos fornecedores.");
        }
        for (Map.Entry<UnidadeFatFornecedor, Set<String>> e : emails.entrySet()) {
            File planilha = planilha(cotacao, e.getKey(), titulo);
            try {
                Email email = new Email(false);
                // The e-mail model's title and text are used when present; otherwise the subject
                // and body are built from the title and the quotation's identifier.
                email.setAssunto(modeloEmail != null && modeloEmail.getTituloEmail() != null ? modeloEmail.getTituloEmail()
                        : titulo + " " + cotacao.getIdentificador());
                email.setCorpoMensagem(modeloEmail != null && modeloEmail.getModelo() != null ? modeloEmail.getModelo()
                        : "Segue a planilha da " + titulo + " " + cotacao.getIdentificador() + ".");
                email.setRemetente(servidor.getEmail());
                email.setServidor(new Email.ServidorEmail(servidor.getServidor(), servidor.getServidorImap(), servidor.getServidorPop(),
                        servidor.getEmail(), servidor.getSenha(), servidor.getPortaEmail(), servidor.getNaoAutenticarEmail(),
                        servidor.getLogin(), servidor.getServerProperties(), servidor.getGerarArquivoExtensaoEml(), servidor.getDebugServer()));
                email.addAnexos(Arrays.asList(planilha));
                email.setDestinatariosStr(e.getValue());
                // A failed send stops the loop: suppliers before it already got their e-mail, and
                // suppliers after it get none.
                ToolSendEmail.sendEmailWithException(email);
            } catch (ExceptionEmail ex) {
                throw new ExceptionService("Erro ao enviar o email para o fornecedor " + e.getKey() + ": " + ex.getMessage(), ex);
            } finally {
                // Runs on success and on failure, so each supplier's temporary file exists only
                // while its e-mail is sent.
                planilha.delete();
            }
        }
    }

    /**
     * The spreadsheet of the supplier: each item it quotes, with blank unit price and delivery
     * time columns.
     */
    private File planilha(CotacaoCompra cotacao, UnidadeFatFornecedor fornecedor, String titulo) throws ExceptionService {
        // The workbook is closed by try-with-resources after it has been written to the file, and
        // the file itself outlives the method.
        try (Workbook wb = new HSSFWorkbook()) {
            Sheet sheet = wb.createSheet("Cotacao");
            // Row 0 holds the title, row 1 is left blank and row 2 holds the headers, so the data
            // rows start at row 3.
            sheet.createRow(0).createCell(0).setCellValue(titulo + " " + cotacao.getIdentificador() + " - " + fornecedor);
            Row cab = sheet.createRow(2);
            String[] colunas = {"Item", "Produto", "Descrição", "Grade", "Quantidade", "Valor Unitário", "Prazo Entrega (dias)"};
            for (int i = 0; i < colunas.length; i++) {
                cab.createCell(i).setCellValue(colunas[i]);
            }
            // The counter is only advanced for items this supplier quotes, so the rows stay
            // contiguous.
            int linha = 3;
            for (ItemCotacaoCompra item : cotacao.getItensCotacaoCompra()) {
                // Items the supplier was not added to are skipped, so a supplier in the e-mail map
                // that quotes no item gets a sheet with only the title and headers.
                boolean cota = item.getFornecedoresItemCotacaoCompra().stream()
                        .anyMatch(f -> fornecedor.equals(f.getUnidadeFaturamentoFornecedor()));
                if (!cota) {
                    continue;
                }
                Row r = sheet.createRow(linha++);
                // When the item has no identifier yet, linha has already been advanced, so the
                // first such row shows 4 - 3 = 1, the second 2, and so on.
                r.createCell(0).setCellValue(item.getIdentificador() == null ? linha - 3 : item.getIdentificador());
                r.createCell(1).setCellValue(item.getGradeCor().getProdutoGrade().getProduto().getIdentificador());
                r.createCell(2).setCellValue(item.getGradeCor().getProdutoGrade().getProduto().getNome());
                r.createCell(3).setCellValue(item.getGradeCor().getCor() == null ? "" : item.getGradeCor().getCor().getNome());
                // Only the first five columns get values; unit price and delivery time are left
                // blank for the supplier to fill in.
                r.createCell(4).setCellValue(valor(item.getQuantidade()));
            }
            File f = File.createTempFile("cotacao_" + cotacao.getIdentificador() + "_", ".xls");
            try (OutputStream out = new FileOutputStream(f)) {
                wb.write(out);
            }
            return f;
        } catch (IOException ex) {
            // I/O errors from both the workbook and the temporary file are rethrown as
            // ExceptionService, keeping the cause.
            throw new ExceptionService("Erro ao gerar a planilha da cotação: " + ex.getMessage(), ex);
        }
    }

    /**
     * Null becomes 0.0, so missing quantities add nothing to sums and show as zero in the
     * spreadsheet.
     */
    private static double valor(Double d) {
        return d == null ? 0.0 : d;
    }
}
