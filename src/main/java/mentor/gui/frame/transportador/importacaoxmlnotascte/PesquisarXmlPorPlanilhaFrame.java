/*
 * Shows a modal dialog that reads an .xls spreadsheet row by row, looks up a stored XMLNFeCTe for
 * each row through ServiceXMLNFeCTe, and returns one HashMap per row found, filled with the
 * options and values read from that row. showDialog builds the dialog, restores the last-used
 * settings from MentorProperties, fills the freight-component table and then blocks until the
 * dialog is disposed, after which it returns the shared xml list. The Confirmar button leads to
 * confirmar, which validates the form, opens the first sheet and hands it to lerArquivoExcel. That
 * loop calls criarDadosXml and criarDadosComponentesValores for each matched row, reports the rows
 * with no match, saves the settings back and disposes the dialog. Row and column numbers typed by
 * the user are 1-based and are turned into 0-based POI indices by subtracting one.
 */
package mentor.gui.frame.transportador.importacaoxmlnotascte;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.ComponenteFrete;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorxml.model.XMLNFeCTe;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFeCTe;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.transportador.importacaoxmlnotascte.model.ComponentesFreteColunaImportacaoPlanilhaColumnModel;
import mentor.gui.frame.transportador.importacaoxmlnotascte.model.ComponentesFreteColunaImportacaoPlanilhaTableModel;
import mentor.service.Service;
import mentor.util.properties.MentorProperties;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

/**
 * Modal dialog that is also its own ActionListener. Every button and checkbox wired in initFields
 * reports to actionPerformed, which picks the handler by the event source.
 */
public class PesquisarXmlPorPlanilhaFrame extends JDialog implements ActionListener {

    private final static TLogger logger = TLogger.get(PesquisarXmlPorPlanilhaFrame.class);
    /**
     * Looked up once from the application context when the class is initialized, and shared by
     * every dialog instance. lerArquivoExcel uses it for both lookup modes.
     */
    private final static ServiceXMLNFeCTe service = ConfApplicationContext.getBean(ServiceXMLNFeCTe.class);

    /**
     * Result handed back by showDialog, holding one raw HashMap per spreadsheet row whose XML was
     * found, as built in criarDadosXml. confirmar clears it before each read and again after a
     * null or number-format failure, so rows from a failed attempt are dropped.
     */
    private final List xml = new ArrayList();
    /**
     * Spreadsheet picked in pesquisarCaminho. It stays null until a file is chosen and is set back
     * to null when the chooser is cancelled, which validarCamposColuna turns into an error.
     */
    private File file;

    /**
     * initComponents must run first because initTable and initFields use the widget fields it
     * assigns. initTable then swaps in the real table models, and initFields wires the listeners
     * and linked widgets.
     */
    public PesquisarXmlPorPlanilhaFrame() {
        initComponents();
        initTable();
        initFields();
    }

    /**
     * Installs the freight-component models over the placeholder model from initComponents,
     * starting with an empty row list, and switches the table to read-write so column numbers can
     * be typed into the rows that pesquisarTabelaComponenteFrete loads later.
     */
    private void initTable() {
        tblComponentesFrete.setModel(new ComponentesFreteColunaImportacaoPlanilhaTableModel(new ArrayList()));
        tblComponentesFrete.setColumnModel(new ComponentesFreteColunaImportacaoPlanilhaColumnModel());
        tblComponentesFrete.setReadWrite();
    }

    /**
     * Registers the three event sources that actionPerformed dispatches on, and links the column
     * widgets to the mode radios and the option checkboxes.
     */
    private void initFields() {
        txtCaminho.setEnabled(false);
        btnPesquisar.addActionListener(this);
        chkRespeitarValoresComponentesFrete.addActionListener(this);
        btnConfirmar.addActionListener(this);

        // Ties the column widgets to the lookup mode. The Chave label goes with rdbChave; the
        // document and CNPJ labels and the CNPJ field go with rdbDocCnpj. txtNrColunaChaveDoc is
        // registered with both radios because the same field holds the key column in one mode and
        // the document column in the other.
        rdbChave.addComponentToControlVisibility(lblNrColunaChave);
        rdbChave.addComponentToControlVisibility(txtNrColunaChaveDoc, true);
        rdbDocCnpj.addComponentToControlVisibility(lblNrColunaDoc);
        rdbDocCnpj.addComponentToControlVisibility(txtNrColunaChaveDoc, true);
        rdbDocCnpj.addComponentToControlVisibility(lblNrColunaCnpj);
        rdbDocCnpj.addComponentToControlVisibility(txtNrColunaCnpj, true);
        // Doc./CNPJ is the mode on every opening, because buscarDefaultDados neither restores nor
        // changes the radio choice.
        rdbDocCnpj.setSelected(true);

        // Each optional column field is registered with its checkbox's enable control.
        // validarCamposColuna and criarDadosXml read a column only when its checkbox is ticked, so
        // the field of an unticked option may hold anything.
        chkRespeitarPlacaVeiculoPlanilha.addComponentToControlEnable(txtNrColunaPlaca, true);
        chkRespeitarValorPreRpsPlanilha.addComponentToControlEnable(txtNrColunaValorPreRps, true);
        chkRespeitarEnviarCteStratumPlanilha.addComponentToControlEnable(txtNrColunaEnviarCteStratum, true);
        chkRespeitarTipoCtePlanilha.addComponentToControlEnable(txtNrColunaTipoCte, true);
        chkRespeitarSeriePlanilha.addComponentToControlEnable(txtNrColunaSerie, true);
        chkRespeitarNumeroPlanilha.addComponentToControlEnable(txtNrColunaNumero, true);
        chkRespeitarTipoOperacaoFretePlanilha.addComponentToControlEnable(txtNrColunaTipoOperacaoFrete, true);
        chkRespeitarCategoriaPessoaPlanilha.addComponentToControlEnable(txtNrColunaCategoriaPessoa, true);
        chkRespeitarFormaPagamentoCtePlanilha.addComponentToControlEnable(txtNrColunaFormaPagamentoCte, true);
        chkRespeitarEmissaoCtePreRpsPlanilha.addComponentToControlEnable(txtNrColunaEmissaoCtePreRps, true);
    }

    /**
     * Entry point: builds the dialog, prepares it and blocks until it closes, then returns the
     * list of row maps collected by confirm.
     */
    public static List showDialog() {
        PesquisarXmlPorPlanilhaFrame p = new PesquisarXmlPorPlanilhaFrame();
        // Sized to the largest area the main window reports, and centred on the screen because the
        // relative component passed is null.
        p.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        p.setLocationRelativeTo(null);
        // Modal must be set before setVisible, so that setVisible blocks and returning xml waits
        // for the user to finish.
        p.setModal(true);

        // pesquisarTabelaComponenteFrete runs after buscarDefaultDados so that the table follows
        // whatever state of the components checkbox the restored defaults left.
        p.buscarDefaultDados();
        p.pesquisarTabelaComponenteFrete();

        // Blocks here until the dialog closes, either through dispose at the end of
        // lerArquivoExcel or when the user closes the window.
        p.setVisible(true);
        // Returns the dialog's own list object, not a copy.
        return p.xml;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Compares the source against the three components registered in initFields; any other
        // event source falls through and is ignored.
        if (e.getSource().equals(btnPesquisar)) {
            pesquisarCaminho();
        } else if (e.getSource().equals(chkRespeitarValoresComponentesFrete)) {
            pesquisarTabelaComponenteFrete();
        } else if (e.getSource().equals(btnConfirmar)) {
            confirmar();
        }
    }

    /**
     * Lets the user pick the spreadsheet and mirrors the choice in the read-only path field. Only
     * this method sets file.
     */
    private void pesquisarCaminho() {
        this.file = ContatoFileChooserUtilities.getFileToLoad(new FileFilter() {
            @Override
            public boolean accept(File f) {
                // Directories are accepted so the chooser can navigate. Files must end with
                // lowercase "xls", so names ending in "XLS" or ".xlsx" are not listed; this
                // matches getCelulaExcel, whose HSSFWorkbook reads only the binary .xls format.
                return ((f.getName().endsWith("xls")) || (f.isDirectory()));
            }

            @Override
            public String getDescription() {
                return "Planilha em Excel para pesquisar os XML para geração de CT-e / Pré RPS";
            }
        });
        // A cancelled chooser clears the path text and leaves file null, discarding any earlier
        // choice.
        if (file == null) txtCaminho.clear();
        else txtCaminho.setText(file.toString());
    }

    /**
     * Rebuilds the component table: it clears the table and, when the components checkbox is
     * ticked, loads each active ComponenteFrete as a row with its value and tax column numbers at
     * 0. It runs on every toggle of the checkbox, so unticking empties the table, and ticking
     * again reloads it and drops any column numbers typed before.
     */
    private void pesquisarTabelaComponenteFrete() {
        try {
            tblComponentesFrete.clear();
            if (chkRespeitarValoresComponentesFrete.isSelected()) {
                List<HashMap> list = new ArrayList<HashMap>();
                // Fetches the components whose ativo field equals the SIM constant's value. An
                // ExceptionService from the query is caught below.
                List<ComponenteFrete> listComponenteFrete = (List<ComponenteFrete>) Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOComponenteFrete(), "ativo", EnumConstantsMentorSimNao.SIM.value, 0, null, true);
                for (ComponenteFrete c : listComponenteFrete) {
                    HashMap h = new HashMap();
                    h.put("COMPONENTE_FRETE", c);
                    // 0 marks a column as not mapped, since validarCamposColuna and
                    // criarDadosComponentesValores treat only values above 0 as column numbers.
                    // These key strings must match the ones those methods read back.
                    h.put("NR_COLUNA_COMPONENTE_FRETE_VALOR", 0);
                    h.put("NR_COLUNA_COMPONENTE_FRETE_TAXA", 0);
                    list.add(h);
                }
                tblComponentesFrete.addRows(list, false);
            }
        } catch (ExceptionService ex) {
            // After a failed query the table stays cleared, and the error is logged and shown to
            // the user.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Componentes de Frete. " + ex.getMessage());
        }
    }

    /**
     * Handler for Confirmar: validates the form and reads the chosen sheet; on success
     * lerArquivoExcel closes the dialog. Each caught failure shows a message and leaves the dialog
     * open for another attempt.
     */
    private void confirmar() {
        try {
            // Validation runs before xml is cleared, so a rejected form leaves the list as it was.
            validarCamposColuna();
            // Clearing here keeps a repeated confirm from adding rows on top of an earlier
            // attempt.
            xml.clear();

            HSSFSheet sheet = getCelulaExcel(file);
            // The row fields are 1-based, as Excel shows them, while HSSFSheet.getRow is 0-based.
            // For example, entering 2 and 10 reads indices 1 through 9, which are the nine rows
            // from the second to the tenth.
            lerArquivoExcel(sheet, txtNrInicialLinhaDados.getInteger() - 1, txtNrFinalLinhaDados.getInteger() - 1);

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (IOException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao abrir o arquivo. " + ex.getMessage());
        } catch (NullPointerException | NumberFormatException ex) {
            // A missing row or cell shows up as a NullPointerException, because getRow or getCell
            // returned null and toString was called on it. Non-numeric text shows up as a
            // NumberFormatException. Rows read before the failure are discarded and the dialog
            // stays open so the numbers can be corrected.
            xml.clear();
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao ler a planilha. Verifique as linhas e colunas informadas. " + ex.getMessage());
        }
    }

    /**
     * Checks the form in a fixed order and throws ExceptionService with a message for the first
     * problem found, which confirmar then shows. The order is: the file, the row bounds, the mode
     * columns, the ticked option columns, and last the component table.
     */
    private void validarCamposColuna() throws ExceptionService {

        if (file == null) {
            throw new ExceptionService("Informe a planilha a ser importada!");
        } else if ((txtNrInicialLinhaDados.getInteger() == null) || (txtNrInicialLinhaDados.getInteger() <= 0) || (txtNrFinalLinhaDados.getInteger() == null) || (txtNrFinalLinhaDados.getInteger() <= 0)) {
            throw new ExceptionService("Informe o Nr. Inicial e Final e não pode ser menor que 0 e número negativo da Linha de Dados!");
        } else if (txtNrFinalLinhaDados.getInteger() < txtNrInicialLinhaDados.getInteger()) {
            throw new ExceptionService("Nr. Final não pode ser menor que o Nr. Inicial da Linha de Dados!");
        } else if ((rdbChave.isSelected()) && ((txtNrColunaChaveDoc.getInteger() == null) || (txtNrColunaChaveDoc.getInteger() <= 0))) {
            throw new ExceptionService("Informe o Nr. Coluna Chave e não pode ser menor que 0 e número negativo!");
        } else if ((rdbDocCnpj.isSelected()) && ((txtNrColunaChaveDoc.getInteger() == null) || (txtNrColunaChaveDoc.getInteger() <= 0))) {
            throw new ExceptionService("Informe o Nr. Coluna Doc. e não pode ser menor que 0 e número negativo!");
        } else if ((rdbDocCnpj.isSelected()) && ((txtNrColunaCnpj.getInteger() == null) || (txtNrColunaCnpj.getInteger() <= 0))) {
            throw new ExceptionService("Informe o Nr. Coluna CNPJ e não pode ser menor que 0 e número negativo!");
        } else if ((chkRespeitarPlacaVeiculoPlanilha.isSelected()) && ((txtNrColunaPlaca.getInteger() == null) || (txtNrColunaPlaca.getInteger() <= 0))) {
            throw new ExceptionService("Informe o Nr. Coluna Placa do Veículo e não pode ser menor que 0 e número negativo!");
        } else if ((chkRespeitarValorPreRpsPlanilha.isSelected()) && ((txtNrColunaValorPreRps.getInteger() == null) || (txtNrColunaValorPreRps.getInteger() <= 0))) {
            throw new ExceptionService("Informe o Nr. Coluna Valor do Pré RPS e não pode ser menor que 0 e número negativo!");
        } else if ((chkRespeitarEnviarCteStratumPlanilha.isSelected()) && ((txtNrColunaEnviarCteStratum.getInteger() == null) || (txtNrColunaEnviarCteStratum.getInteger() <= 0))) {
            throw new ExceptionService("Informe o Nr. Coluna Stratum e não pode ser menor que 0 e número negativo!");
        } else if ((chkRespeitarTipoCtePlanilha.isSelected()) && ((txtNrColunaTipoCte.getInteger() == null) || (txtNrColunaTipoCte.getInteger() <= 0))) {
            throw new ExceptionService("Informe o Nr. Coluna Tipo de CTe e não pode ser menor que 0 e número negativo!");
        } else if ((chkRespeitarSeriePlanilha.isSelected()) && ((txtNrColunaSerie.getInteger() == null) || (txtNrColunaSerie.getInteger() <= 0))) {
            throw new ExceptionService("Informe o Nr. Coluna Série e não pode ser menor que 0 e número negativo!");
        } else if ((chkRespeitarNumeroPlanilha.isSelected()) && ((txtNrColunaNumero.getInteger() == null) || (txtNrColunaNumero.getInteger() <= 0))) {
            throw new ExceptionService("Informe o Nr. Coluna Número e não pode ser menor que 0 e número negativo!");
        } else if ((chkRespeitarTipoOperacaoFretePlanilha.isSelected()) && ((txtNrColunaTipoOperacaoFrete.getInteger() == null) || (txtNrColunaTipoOperacaoFrete.getInteger() <= 0))) {
            throw new ExceptionService("Informe o Nr. Coluna Tipo de Operação de Frete e não pode ser menor que 0 e número negativo!");
        } else if ((chkRespeitarCategoriaPessoaPlanilha.isSelected()) && ((txtNrColunaCategoriaPessoa.getInteger() == null) || (txtNrColunaCategoriaPessoa.getInteger() <= 0))) {
            throw new ExceptionService("Informe o Nr. Coluna Categoria Pessoa e não pode ser menor que 0 e número negativo!");
        } else if ((chkRespeitarFormaPagamentoCtePlanilha.isSelected()) && ((txtNrColunaFormaPagamentoCte.getInteger() == null) || (txtNrColunaFormaPagamentoCte.getInteger() <= 0))) {
            throw new ExceptionService("Informe o Nr. Coluna Forma Pagamento CTe e não pode ser menor que 0 e número negativo!");
        } else if ((chkRespeitarEmissaoCtePreRpsPlanilha.isSelected()) && ((txtNrColunaEmissaoCtePreRps.getInteger() == null) || (txtNrColunaEmissaoCtePreRps.getInteger() <= 0))) {
            throw new ExceptionService("Informe o Nr. Coluna Forçadamente gerar CTe ou Pré RPS e não pode ser menor que 0 e número negativo!");
        }

        // When component values are used, at least one table row must have a value column above
        // zero. A row with only a tax column set does not satisfy this check, although
        // criarDadosComponentesValores still reads that row.
        if (chkRespeitarValoresComponentesFrete.isSelected()) {
            Boolean b = Boolean.TRUE;
            for (HashMap h : (List<HashMap>) tblComponentesFrete.getObjects()) {
                // The cast expects the Integer stored by pesquisarTabelaComponenteFrete. A row
                // still at 0 counts as not mapped.
                if ((Integer) h.get("NR_COLUNA_COMPONENTE_FRETE_VALOR") > 0) {
                    b = Boolean.FALSE;
                }
            }
            // b starts TRUE and turns FALSE at the first positive value column, so it is still
            // TRUE here only when no row has one.
            if (b) throw new ExceptionService("Informe pelo menos um Nr. de Coluna Valor em um Componente de Frete!");
        }
    }

    /**
     * Opens the file as a POI file system and HSSF workbook and returns its first sheet. A missing
     * file raises FileNotFoundException, which confirmar reports as an error opening the file.
     */
    private HSSFSheet getCelulaExcel(File file) throws FileNotFoundException, IOException {
        FileInputStream myInput = new FileInputStream(file);
        POIFSFileSystem myFileSystem = new POIFSFileSystem(myInput);
        HSSFWorkbook myWorkBook = new HSSFWorkbook(myFileSystem);
        // Only the sheet at index 0 is read; other sheets in the workbook are ignored.
        return myWorkBook.getSheetAt(0);
    }

    /**
     * Walks the 0-based rows from nrInicialLinhaDados to nrFinalLinhasDados inclusive and looks up
     * one XML per row in the chosen mode. It collects maps for matches and text for misses, then
     * reports the misses, saves the settings and closes the dialog. An exception in any row stops
     * the loop and skips the summary, save and close, leaving confirmar to handle it.
     */
    private void lerArquivoExcel(HSSFSheet sheet, Integer nrInicialLinhaDados, Integer nrFinalLinhasDados) {
        final List listErro = new ArrayList();
        // The do-while runs the body before testing, so the range must hold at least one row;
        // validarCamposColuna guarantees final >= initial.
        do {
            XMLNFeCTe xmlNfeCte;
            // In Chave mode the key cell's text is passed unchanged. In Doc./CNPJ mode the
            // document cell's text goes through Double and then int, so a numeric cell printed as
            // "1234.0" becomes 1234 and "12.9" truncates to 12; the CNPJ cell's text is passed as
            // it stands.
            if (rdbChave.isSelected())
                xmlNfeCte = service.getXMlNfeCTeChaveNFe(sheet.getRow(nrInicialLinhaDados).getCell(txtNrColunaChaveDoc.getInteger() - 1).toString());
            else
                xmlNfeCte = service.findXMlNfeCTeDocCnpj(Double.valueOf(Double.parseDouble(sheet.getRow(nrInicialLinhaDados).getCell(txtNrColunaChaveDoc.getInteger() - 1).toString())).intValue(), sheet.getRow(nrInicialLinhaDados).getCell(txtNrColunaCnpj.getInteger() - 1).toString());

            // A match adds one map to xml. A miss is only recorded for the summary and does not
            // stop the loop, so later rows are still read.
            if (xmlNfeCte != null) criarDadosXml(xmlNfeCte, sheet, nrInicialLinhaDados);
            else if (rdbChave.isSelected())
                listErro.add("Chave: " + sheet.getRow(nrInicialLinhaDados).getCell(txtNrColunaChaveDoc.getInteger() - 1).toString());
            else
                listErro.add("Doc.: " + Double.valueOf(Double.parseDouble(sheet.getRow(nrInicialLinhaDados).getCell(txtNrColunaChaveDoc.getInteger() - 1).toString())).intValue() + " - CNPJ: " + sheet.getRow(nrInicialLinhaDados).getCell(txtNrColunaCnpj.getInteger() - 1).toString());

            // The parameter doubles as the loop cursor. Incrementing the Integer rebinds this
            // local only and leaves the caller's value untouched.
            nrInicialLinhaDados++;
        } while (nrInicialLinhaDados <= nrFinalLinhasDados);

        // Misses are shown together after the loop, formatted by List.toString as a bracketed,
        // comma-separated list. The dialog still closes afterwards and returns the rows that were
        // found.
        if (!listErro.isEmpty()) DialogsHelper.showBigInfo("Não foi encontrado os XML com os respectivos dados:\n" + listErro.toString());

        // Settings are saved only here, after the whole range was read, so a validation or read
        // error leaves the stored defaults unchanged.
        salvarDefaultDados();
        // dispose ends the blocking setVisible call in showDialog, which then returns xml to its
        // caller.
        this.dispose();
    }

    /**
     * Builds the map for one matched row and appends it to xml. The map holds the XML under "XML",
     * a flag for each optional column plus its value when ticked, the component list when enabled,
     * and GERAR_CTE. Every cell comes from the same 0-based row, at the configured column number
     * minus one.
     */
    private void criarDadosXml(XMLNFeCTe xmlNfeCte, HSSFSheet sheet, Integer nrInicialLinhaDados) {
        HashMap h = new HashMap();
        h.put("XML", xmlNfeCte);

        // Each RESPEITAR_* key is always stored with the checkbox's flag value, while the matching
        // value key is added only when the box is ticked. The value key is therefore absent
        // whenever the flag shows the option unticked.
        h.put("RESPEITAR_PLACA_VEICULO_PLANILHA", chkRespeitarPlacaVeiculoPlanilha.isSelectedFlag());
        // The plate is stored exactly as the cell prints, with no parsing.
        if (chkRespeitarPlacaVeiculoPlanilha.isSelected()) h.put("PLACA", sheet.getRow(nrInicialLinhaDados).getCell(txtNrColunaPlaca.getInteger() - 1).toString());

        h.put("RESPEITAR_VALOR_PRE_RPS_PLANILHA", chkRespeitarValorPreRpsPlanilha.isSelectedFlag());
        // Decimal commas become points before parsing, so a text cell "1234,56" gives 1234.56. A
        // value with a thousands separator, such as "1.234,56", becomes "1.234.56" and throws
        // NumberFormatException, which confirmar catches.
        if (chkRespeitarValorPreRpsPlanilha.isSelected()) h.put("VALOR_PRE_RPS", Double.valueOf(sheet.getRow(nrInicialLinhaDados).getCell(txtNrColunaValorPreRps.getInteger() - 1).toString().replace(",", ".")));

        h.put("RESPEITAR_ENVIAR_CTE_STRATUM_PLANILHA", chkRespeitarEnviarCteStratumPlanilha.isSelectedFlag());
        // Coded columns are parsed as double first because numeric cells print with a decimal
        // part: "1.0" gives 1. Any fractional part is cut off by the narrowing, so "1.9" also
        // gives 1.
        if (chkRespeitarEnviarCteStratumPlanilha.isSelected())
            h.put("ENVIAR_CTE_STRATUM", Double.valueOf(Double.parseDouble(sheet.getRow(nrInicialLinhaDados).getCell(txtNrColunaEnviarCteStratum.getInteger() - 1).toString())).shortValue());

        h.put("RESPEITAR_TIPO_CTE_PLANILHA", chkRespeitarTipoCtePlanilha.isSelectedFlag());
        if (chkRespeitarTipoCtePlanilha.isSelected())
            h.put("TIPO_CTE", Double.valueOf(Double.parseDouble(sheet.getRow(nrInicialLinhaDados).getCell(txtNrColunaTipoCte.getInteger() - 1).toString())).shortValue());

        h.put("RESPEITAR_SERIE_PLANILHA", chkRespeitarSeriePlanilha.isSelectedFlag());
        // The series is read as a whole number and then stored as text; for example, a numeric
        // cell "1.0" becomes 1 and then "1".
        if (chkRespeitarSeriePlanilha.isSelected())
            h.put("SERIE", String.valueOf(Double.valueOf(Double.parseDouble(sheet.getRow(nrInicialLinhaDados).getCell(txtNrColunaSerie.getInteger() - 1).toString())).longValue()));

        h.put("RESPEITAR_NUMERO_PLANILHA", chkRespeitarNumeroPlanilha.isSelectedFlag());
        // Number, freight operation type, category and payment form are stored as Long, while
        // Stratum, CTe type and the emission choice are stored as Short. Code that casts these
        // values back has to use the same boxed types.
        if (chkRespeitarNumeroPlanilha.isSelected())
            h.put("NUMERO", Double.valueOf(Double.parseDouble(sheet.getRow(nrInicialLinhaDados).getCell(txtNrColunaNumero.getInteger() - 1).toString())).longValue());

        h.put("RESPEITAR_TIPO_OPERACAO_FRETE", chkRespeitarTipoOperacaoFretePlanilha.isSelectedFlag());
        if (chkRespeitarTipoOperacaoFretePlanilha.isSelected())
            h.put("TIPO_OPERACAO_FRETE", Double.valueOf(Double.parseDouble(sheet.getRow(nrInicialLinhaDados).getCell(txtNrColunaTipoOperacaoFrete.getInteger() - 1).toString())).longValue());

        h.put("RESPEITAR_CATEGORIA_PESSOA", chkRespeitarCategoriaPessoaPlanilha.isSelectedFlag());
        if (chkRespeitarCategoriaPessoaPlanilha.isSelected())
            h.put("CATEGORIA_PESSOA", Double.valueOf(Double.parseDouble(sheet.getRow(nrInicialLinhaDados).getCell(txtNrColunaCategoriaPessoa.getInteger() - 1).toString())).longValue());

        h.put("RESPEITAR_FORMA_PAGAMENTO_CTE", chkRespeitarFormaPagamentoCtePlanilha.isSelectedFlag());
        if (chkRespeitarFormaPagamentoCtePlanilha.isSelected())
            h.put("FORMA_PAGAMENTO_CTE", Double.valueOf(Double.parseDouble(sheet.getRow(nrInicialLinhaDados).getCell(txtNrColunaFormaPagamentoCte.getInteger() - 1).toString())).longValue());

        h.put("RESPEITAR_EMISSAO_CTE_PRE_RPS", chkRespeitarEmissaoCtePreRpsPlanilha.isSelectedFlag());
        if (chkRespeitarEmissaoCtePreRpsPlanilha.isSelected())
            h.put("EMISSAO_CTE_PRE_RPS", Double.valueOf(Double.parseDouble(sheet.getRow(nrInicialLinhaDados).getCell(txtNrColunaEmissaoCtePreRps.getInteger() - 1).toString())).shortValue());

        h.put("RESPEITAR_VALORES_COMP_FRETE", chkRespeitarValoresComponentesFrete.isSelectedFlag());
        // LIST_COMPONENTE holds the per-component maps that criarDadosComponentesValores reads
        // from this same row.
        if (chkRespeitarValoresComponentesFrete.isSelected()) h.put("LIST_COMPONENTE", criarDadosComponentesValores(sheet, nrInicialLinhaDados));

        // GERAR_CTE is set to true in every map this dialog produces.
        h.put("GERAR_CTE", true);
        xml.add(h);
    }

    /**
     * Reads the value and tax of each component mapped in the table for one row. It returns one
     * map per mapped component, holding the ComponenteFrete and whichever of VALOR and TAXA has a
     * column.
     */
    private List<HashMap> criarDadosComponentesValores(HSSFSheet sheet, Integer nrInicialLinhaDados) {
        List<HashMap> list = new ArrayList<HashMap>();
        for (HashMap hComp : (List<HashMap>) tblComponentesFrete.getObjects()) {
            // Rows whose two column numbers are both 0 are left out. After validarCamposColuna, at
            // least one row has a value column, so the list is never empty when this runs from
            // confirm.
            if ((((Integer) hComp.get("NR_COLUNA_COMPONENTE_FRETE_VALOR")) > 0) || (((Integer) hComp.get("NR_COLUNA_COMPONENTE_FRETE_TAXA")) > 0)) {
                HashMap h = new HashMap();
                h.put("COMPONENTE_FRETE", hComp.get("COMPONENTE_FRETE"));

                // For example, a value column of 5 reads cell index 4 of the row, and "150,75" is
                // stored as 150.75 under VALOR. A component with only a tax column gets a TAXA key
                // and no VALOR key.
                if ((Integer) hComp.get("NR_COLUNA_COMPONENTE_FRETE_VALOR") > 0)
                    h.put("VALOR", Double.valueOf(sheet.getRow(nrInicialLinhaDados).getCell(((Integer) hComp.get("NR_COLUNA_COMPONENTE_FRETE_VALOR")) - 1).toString().replace(",", ".")));

                if ((Integer) hComp.get("NR_COLUNA_COMPONENTE_FRETE_TAXA") > 0)
                    h.put("TAXA", Double.valueOf(sheet.getRow(nrInicialLinhaDados).getCell(((Integer) hComp.get("NR_COLUNA_COMPONENTE_FRETE_TAXA")) - 1).toString().replace(",", ".")));

                list.add(h);
            }
        }
        return list;
    }

    /**
     * Copies the settings saved by salvarDefaultDados back into the row bounds, the option
     * checkboxes with their column fields, and the components checkbox.
     */
    private void buscarDefaultDados() {
        // Each setting is applied only when a value was saved; otherwise the field keeps the "0"
        // text set in initComponents, or the checkbox keeps its initial state.
        if (MentorProperties.getInstance().getGeracaoCteNrInicialLinhaDados() != null) txtNrInicialLinhaDados.setInteger(Integer.valueOf(MentorProperties.getInstance().getGeracaoCteNrInicialLinhaDados()));
        if (MentorProperties.getInstance().getGeracaoCteNrFinalLinhaDados() != null) txtNrFinalLinhaDados.setInteger(Integer.valueOf(MentorProperties.getInstance().getGeracaoCteNrFinalLinhaDados()));

        // Flags are read back through Short.valueOf, matching the flag form that
        // salvarDefaultDados stores from isSelectedFlag.
        if (MentorProperties.getInstance().getGeracaoCteRespeitarPlacaVeiculo() != null) chkRespeitarPlacaVeiculoPlanilha.setSelectedFlag(Short.valueOf(MentorProperties.getInstance().getGeracaoCteRespeitarPlacaVeiculo()));
        if (MentorProperties.getInstance().getGeracaoCteNrColunaPlacaVeiculo() != null) txtNrColunaPlaca.setInteger(Integer.valueOf(MentorProperties.getInstance().getGeracaoCteNrColunaPlacaVeiculo()));

        if (MentorProperties.getInstance().getGeracaoCteRespeitarValorPreRps() != null) chkRespeitarValorPreRpsPlanilha.setSelectedFlag(Short.valueOf(MentorProperties.getInstance().getGeracaoCteRespeitarValorPreRps()));
        if (MentorProperties.getInstance().getGeracaoCteNrColunaValorPreRps() != null) txtNrColunaValorPreRps.setInteger(Integer.valueOf(MentorProperties.getInstance().getGeracaoCteNrColunaValorPreRps()));

        if (MentorProperties.getInstance().getGeracaoCteRespeitarEnviarCteStratum() != null) chkRespeitarEnviarCteStratumPlanilha.setSelectedFlag(Short.valueOf(MentorProperties.getInstance().getGeracaoCteRespeitarEnviarCteStratum()));
        if (MentorProperties.getInstance().getGeracaoCteNrColunaEnviarCteStratum() != null) txtNrColunaEnviarCteStratum.setInteger(Integer.valueOf(MentorProperties.getInstance().getGeracaoCteNrColunaEnviarCteStratum()));

        if (MentorProperties.getInstance().getGeracaoCteRespeitarTipoCte() != null) chkRespeitarTipoCtePlanilha.setSelectedFlag(Short.valueOf(MentorProperties.getInstance().getGeracaoCteRespeitarTipoCte()));
        if (MentorProperties.getInstance().getGeracaoCteNrColunaTipoCte() != null) txtNrColunaTipoCte.setInteger(Integer.valueOf(MentorProperties.getInstance().getGeracaoCteNrColunaTipoCte()));

        if (MentorProperties.getInstance().getGeracaoCteRespeitarSerie() != null) chkRespeitarSeriePlanilha.setSelectedFlag(Short.valueOf(MentorProperties.getInstance().getGeracaoCteRespeitarSerie()));
        if (MentorProperties.getInstance().getGeracaoCteNrColunaSerie() != null) txtNrColunaSerie.setInteger(Integer.valueOf(MentorProperties.getInstance().getGeracaoCteNrColunaSerie()));

        if (MentorProperties.getInstance().getGeracaoCteRespeitarNumero() != null) chkRespeitarNumeroPlanilha.setSelectedFlag(Short.valueOf(MentorProperties.getInstance().getGeracaoCteRespeitarNumero()));
        if (MentorProperties.getInstance().getGeracaoCteNrColunaNumero() != null) txtNrColunaNumero.setInteger(Integer.valueOf(MentorProperties.getInstance().getGeracaoCteNrColunaNumero()));

        if (MentorProperties.getInstance().getGeracaoCteRespeitarTipoOperacaoFrete() != null) chkRespeitarTipoOperacaoFretePlanilha.setSelectedFlag(Short.valueOf(MentorProperties.getInstance().getGeracaoCteRespeitarTipoOperacaoFrete()));
        if (MentorProperties.getInstance().getGeracaoCteNrColunaTipoOperacaoFrete() != null) txtNrColunaTipoOperacaoFrete.setInteger(Integer.valueOf(MentorProperties.getInstance().getGeracaoCteNrColunaTipoOperacaoFrete()));

        if (MentorProperties.getInstance().getGeracaoCteRespeitarCategoriaPessoa() != null) chkRespeitarCategoriaPessoaPlanilha.setSelectedFlag(Short.valueOf(MentorProperties.getInstance().getGeracaoCteRespeitarCategoriaPessoa()));
        if (MentorProperties.getInstance().getGeracaoCteNrColunaCategoriaPessoa() != null) txtNrColunaCategoriaPessoa.setInteger(Integer.valueOf(MentorProperties.getInstance().getGeracaoCteNrColunaCategoriaPessoa()));

        if (MentorProperties.getInstance().getGeracaoCteRespeitarFormaPagamentoCte() != null) chkRespeitarFormaPagamentoCtePlanilha.setSelectedFlag(Short.valueOf(MentorProperties.getInstance().getGeracaoCteRespeitarFormaPagamentoCte()));
        if (MentorProperties.getInstance().getGeracaoCteNrColunaFormaPagamentoCte() != null) txtNrColunaFormaPagamentoCte.setInteger(Integer.valueOf(MentorProperties.getInstance().getGeracaoCteNrColunaFormaPagamentoCte()));

        if (MentorProperties.getInstance().getGeracaoCteRespeitarEmissaoCtePreRps() != null) chkRespeitarEmissaoCtePreRpsPlanilha.setSelectedFlag(Short.valueOf(MentorProperties.getInstance().getGeracaoCteRespeitarEmissaoCtePreRps()));
        if (MentorProperties.getInstance().getGeracaoCteNrColunaEmissaoCtePreRps() != null) txtNrColunaEmissaoCtePreRps.setInteger(Integer.valueOf(MentorProperties.getInstance().getGeracaoCteNrColunaEmissaoCtePreRps()));

        // The mode radios and the key, document and CNPJ column numbers are not restored here, so
        // they open each time with Doc./CNPJ selected and the initial 0 in their fields.
        if (MentorProperties.getInstance().getGeracaoCteRespeitarValoresComponentesFrete() != null) chkRespeitarValoresComponentesFrete.setSelectedFlag(Short.valueOf(MentorProperties.getInstance().getGeracaoCteRespeitarValoresComponentesFrete()));
    }

    /**
     * Writes the row bounds, every optional flag with its column number, and the components flag
     * into MentorProperties. Column numbers typed into the component table are not kept, so they
     * start at 0 on the next opening.
     */
    private void salvarDefaultDados() {
        MentorProperties.getInstance().setGeracaoCteNrInicialLinhaDados(txtNrInicialLinhaDados.getInteger());
        MentorProperties.getInstance().setGeracaoCteNrFinalLinhaDados(txtNrFinalLinhaDados.getInteger());

        MentorProperties.getInstance().setGeracaoCteRespeitarPlacaVeiculo(chkRespeitarPlacaVeiculoPlanilha.isSelectedFlag());
        MentorProperties.getInstance().setGeracaoCteNrColunaPlacaVeiculo(txtNrColunaPlaca.getInteger());

        MentorProperties.getInstance().setGeracaoCteRespeitarValorPreRps(chkRespeitarValorPreRpsPlanilha.isSelectedFlag());
        MentorProperties.getInstance().setGeracaoCteNrColunaValorPreRps(txtNrColunaValorPreRps.getInteger());

        MentorProperties.getInstance().setGeracaoCteRespeitarEnviarCteStratum(chkRespeitarEnviarCteStratumPlanilha.isSelectedFlag());
        MentorProperties.getInstance().setGeracaoCteNrColunaEnviarCteStratum(txtNrColunaEnviarCteStratum.getInteger());

        MentorProperties.getInstance().setGeracaoCteRespeitarTipoCte(chkRespeitarTipoCtePlanilha.isSelectedFlag());
        MentorProperties.getInstance().setGeracaoCteNrColunaTipoCte(txtNrColunaTipoCte.getInteger());

        MentorProperties.getInstance().setGeracaoCteRespeitarSerie(chkRespeitarSeriePlanilha.isSelectedFlag());
        MentorProperties.getInstance().setGeracaoCteNrColunaSerie(txtNrColunaSerie.getInteger());

        MentorProperties.getInstance().setGeracaoCteRespeitarNumero(chkRespeitarNumeroPlanilha.isSelectedFlag());
        MentorProperties.getInstance().setGeracaoCteNrColunaNumero(txtNrColunaNumero.getInteger());

        MentorProperties.getInstance().setGeracaoCteRespeitarTipoOperacaoFrete(chkRespeitarTipoOperacaoFretePlanilha.isSelectedFlag());
        MentorProperties.getInstance().setGeracaoCteNrColunaTipoOperacaoFrete(txtNrColunaTipoOperacaoFrete.getInteger());

        MentorProperties.getInstance().setGeracaoCteRespeitarCategoriaPessoa(chkRespeitarCategoriaPessoaPlanilha.isSelectedFlag());
        MentorProperties.getInstance().setGeracaoCteNrColunaCategoriaPessoa(txtNrColunaCategoriaPessoa.getInteger());

        MentorProperties.getInstance().setGeracaoCteRespeitarFormaPagamentoCte(chkRespeitarFormaPagamentoCtePlanilha.isSelectedFlag());
        MentorProperties.getInstance().setGeracaoCteNrColunaFormaPagamentoCte(txtNrColunaFormaPagamentoCte.getInteger());

        MentorProperties.getInstance().setGeracaoCteRespeitarEmissaoCtePreRps(chkRespeitarEmissaoCtePreRpsPlanilha.isSelectedFlag());
        MentorProperties.getInstance().setGeracaoCteNrColunaEmissaoCtePreRps(txtNrColunaEmissaoCtePreRps.getInteger());

        MentorProperties.getInstance().setGeracaoCteRespeitarValoresComponentesFrete(chkRespeitarValoresComponentesFrete.isSelectedFlag());
    }

    /**
     * Creates and lays out every widget on GridBagLayouts. Each widget field must be assigned here
     * before initTable and initFields use it.
     */
    private void initComponents() {

        this.groupTipo = new ContatoButtonGroup();
        this.pnlCaminho = new ContatoPanel();
        this.txtCaminho = new ContatoTextField();
        this.btnPesquisar = new ContatoButton();
        this.pnlTipo = new ContatoPanel();
        this.rdbChave = new ContatoRadioButton();
        this.rdbDocCnpj = new ContatoRadioButton();
        this.pnlNrLinhaNrColuna = new ContatoPanel();
        this.txtNrInicialLinhaDados = new ContatoIntegerTextField();
        this.lblNrInicialLinhaDados = new ContatoLabel();
        this.txtNrFinalLinhaDados = new ContatoIntegerTextField();
        this.lblNrFinalLinhaDados = new ContatoLabel();
        this.txtNrColunaChaveDoc = new ContatoIntegerTextField();
        this.lblNrColunaChave = new ContatoLabel();
        this.lblNrColunaDoc = new ContatoLabel();
        this.txtNrColunaCnpj = new ContatoIntegerTextField();
        this.lblNrColunaCnpj = new ContatoLabel();
        this.chkRespeitarValoresComponentesFrete = new ContatoCheckBox();
        this.jScrollPane1 = new JScrollPane();
        this.tblComponentesFrete = new ContatoTable();
        this.btnConfirmar = new ContatoButton();
        this.chkRespeitarPlacaVeiculoPlanilha = new ContatoCheckBox();
        this.chkRespeitarValorPreRpsPlanilha = new ContatoCheckBox();
        this.chkRespeitarEnviarCteStratumPlanilha = new ContatoCheckBox();
        this.chkRespeitarEmissaoCtePreRpsPlanilha = new ContatoCheckBox();
        this.chkRespeitarTipoOperacaoFretePlanilha = new ContatoCheckBox();
        this.chkRespeitarCategoriaPessoaPlanilha = new ContatoCheckBox();
        this.chkRespeitarFormaPagamentoCtePlanilha = new ContatoCheckBox();
        this.txtNrColunaPlaca = new ContatoIntegerTextField();
        this.txtNrColunaValorPreRps = new ContatoIntegerTextField();
        this.txtNrColunaEnviarCteStratum = new ContatoIntegerTextField();
        this.txtNrColunaTipoOperacaoFrete = new ContatoIntegerTextField();
        this.txtNrColunaCategoriaPessoa = new ContatoIntegerTextField();
        this.txtNrColunaFormaPagamentoCte = new ContatoIntegerTextField();
        this.txtNrColunaEmissaoCtePreRps = new ContatoIntegerTextField();
        this.contatoLabel1 = new ContatoLabel();
        this.chkRespeitarTipoCtePlanilha = new ContatoCheckBox();
        this.txtNrColunaTipoCte = new ContatoIntegerTextField();
        this.chkRespeitarSeriePlanilha = new ContatoCheckBox();
        this.txtNrColunaSerie = new ContatoIntegerTextField();
        this.chkRespeitarNumeroPlanilha = new ContatoCheckBox();
        this.txtNrColunaNumero = new ContatoIntegerTextField();
        this.contatoLabel2 = new ContatoLabel();

        // Content-pane grid: row 0 path, row 1 mode, row 2 the row-and-column panel, row 3 the
        // column headers, and rows 4 to 8 the option checkboxes in columns 0 and 2 with their
        // column fields in columns 1 and 3. After that come row 9 the components checkbox, row 10
        // the table and row 11 the confirm button.
        getContentPane().setLayout(new GridBagLayout());

        // In TitledBorder, justification 2 centres the title and position 0 is the default
        // position; a null border argument means the default border is used.
        this.pnlCaminho.setBorder(BorderFactory.createTitledBorder(null, "Caminho", 2, 0));
        this.pnlCaminho.setMinimumSize(new Dimension(500, 50));
        this.pnlCaminho.setPreferredSize(new Dimension(500, 50));

        // The path field is wider than the panel's preferred 500 pixels, so it sets the dialog's
        // minimum width more than the panel does.
        this.txtCaminho.setMinimumSize(new Dimension(700, 18));
        this.txtCaminho.setPreferredSize(new Dimension(700, 18));
        this.pnlCaminho.add(this.txtCaminho, new GridBagConstraints());

        this.btnPesquisar.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        this.btnPesquisar.setText("Pesquisar");
        this.btnPesquisar.setMinimumSize(new Dimension(120, 20));
        this.btnPesquisar.setPreferredSize(new Dimension(120, 20));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.pnlCaminho.add(this.btnPesquisar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        // fill 2 is GridBagConstraints.HORIZONTAL and anchor 21 is LINE_START, so the panel
        // stretches across the four columns and sits at the leading edge.
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 21;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(this.pnlCaminho, gridBagConstraints);

        this.pnlTipo.setBorder(BorderFactory.createTitledBorder(null, "Tipo", 2, 0));
        this.pnlTipo.setMinimumSize(new Dimension(500, 50));
        this.pnlTipo.setPreferredSize(new Dimension(500, 50));

        // Putting both radios into groupTipo makes them exclusive. This is what lets
        // validarCamposColuna and lerArquivoExcel treat "not Chave" as Doc./CNPJ.
        this.groupTipo.add(this.rdbChave);
        this.rdbChave.setText("Chave");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        this.pnlTipo.add(this.rdbChave, gridBagConstraints);

        this.groupTipo.add(this.rdbDocCnpj);
        this.rdbDocCnpj.setText("Doc. / CNPJ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.pnlTipo.add(this.rdbDocCnpj, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 21;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(this.pnlTipo, gridBagConstraints);

        this.pnlNrLinhaNrColuna.setBorder(BorderFactory.createTitledBorder(null, "Nr. Coluna e Nr Inicial", 2, 0));
        this.pnlNrLinhaNrColuna.setMinimumSize(new Dimension(500, 80));
        this.pnlNrLinhaNrColuna.setPreferredSize(new Dimension(500, 80));

        // "0" is only the starting text. validarCamposColuna rejects 0, so the bounds must be
        // typed in or restored from saved settings before confirming.
        this.txtNrInicialLinhaDados.setText("0");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 21;
        this.pnlNrLinhaNrColuna.add(this.txtNrInicialLinhaDados, gridBagConstraints);

        this.lblNrInicialLinhaDados.setText("Nr. Inicial da Linha de Dados");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = 21;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.pnlNrLinhaNrColuna.add(this.lblNrInicialLinhaDados, gridBagConstraints);

        this.txtNrFinalLinhaDados.setText("0");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = 21;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.pnlNrLinhaNrColuna.add(this.txtNrFinalLinhaDados, gridBagConstraints);

        this.lblNrFinalLinhaDados.setText("Nr. Final da Linha de Dados");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 21;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.pnlNrLinhaNrColuna.add(this.lblNrFinalLinhaDados, gridBagConstraints);

        this.txtNrColunaChaveDoc.setText("0");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 21;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        this.pnlNrLinhaNrColuna.add(this.txtNrColunaChaveDoc, gridBagConstraints);

        this.lblNrColunaChave.setText("Nr. Coluna Chave");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 21;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.pnlNrLinhaNrColuna.add(this.lblNrColunaChave, gridBagConstraints);

        // Placed in the same cell as lblNrColunaChave; initFields registers each of the two labels
        // with a different radio button.
        this.lblNrColunaDoc.setText("Nr. Coluna Doc.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 21;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.pnlNrLinhaNrColuna.add(this.lblNrColunaDoc, gridBagConstraints);

        this.txtNrColunaCnpj.setText("0");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = 21;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.pnlNrLinhaNrColuna.add(this.txtNrColunaCnpj, gridBagConstraints);

        this.lblNrColunaCnpj.setText("Nr. Coluna CNPJ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = 21;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.pnlNrLinhaNrColuna.add(this.lblNrColunaCnpj, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 21;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(this.pnlNrLinhaNrColuna, gridBagConstraints);

        this.chkRespeitarValoresComponentesFrete.setText("Respeitar Valores dos Componentes de Frete conforme Planilha");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = 21;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(this.chkRespeitarValoresComponentesFrete, gridBagConstraints);

        this.jScrollPane1.setMinimumSize(new Dimension(452, 160));
        this.jScrollPane1.setPreferredSize(new Dimension(452, 160));

        // Placeholder four-column model. initTable replaces both the model and the column model
        // right after this method, before the dialog is shown.
        this.tblComponentesFrete.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        this.jScrollPane1.setViewportView(this.tblComponentesFrete);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 21;
        getContentPane().add(this.jScrollPane1, gridBagConstraints);

        this.btnConfirmar.setIcon(new ImageIcon(getClass().getResource("/images/check.png")));
        this.btnConfirmar.setText("Confirmar");
        this.btnConfirmar.setMinimumSize(new Dimension(120, 20));
        this.btnConfirmar.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 4;
        // anchor 19 is PAGE_START, and weighty 1.0 gives this last row all the extra height, which
        // keeps the button just below the table and the form packed at the top.
        gridBagConstraints.anchor = 19;
        gridBagConstraints.weighty = 1.0D;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(this.btnConfirmar, gridBagConstraints);

        this.chkRespeitarPlacaVeiculoPlanilha.setText("Respeitar Placa do Veículo conforme Planilha");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = 21;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(this.chkRespeitarPlacaVeiculoPlanilha, gridBagConstraints);

        this.chkRespeitarValorPreRpsPlanilha.setText("Respeitar Valor do Pré RPS conforme Planilha");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = 21;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(this.chkRespeitarValorPreRpsPlanilha, gridBagConstraints);

        this.chkRespeitarEnviarCteStratumPlanilha.setText("Respeitar Enviar CTe para Stratum conforme Planilha (0 - Não / 1 - Sim)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = 21;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(this.chkRespeitarEnviarCteStratumPlanilha, gridBagConstraints);

        this.chkRespeitarEmissaoCtePreRpsPlanilha.setText("Gerar CTe ou Pré RPS conforme Planilha (0 - CTe / 1 - Pré RPS)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = 21;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        getContentPane().add(this.chkRespeitarEmissaoCtePreRpsPlanilha, gridBagConstraints);

        this.chkRespeitarTipoOperacaoFretePlanilha.setText("Respeitar Tipo de Operação de Frete conforme Planilha");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = 21;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        getContentPane().add(this.chkRespeitarTipoOperacaoFretePlanilha, gridBagConstraints);

        this.chkRespeitarCategoriaPessoaPlanilha.setText("Respeitar Categoria Pessoa conforme Planilha");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = 21;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        getContentPane().add(this.chkRespeitarCategoriaPessoaPlanilha, gridBagConstraints);

        this.chkRespeitarFormaPagamentoCtePlanilha.setText("Respeitar Forma Pagamento CTe conforme Planilha (0 - Pago / 1 - A Pagar / 2 - Outros)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = 21;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        getContentPane().add(this.chkRespeitarFormaPagamentoCtePlanilha, gridBagConstraints);

        this.txtNrColunaPlaca.setText("0");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(this.txtNrColunaPlaca, gridBagConstraints);

        this.txtNrColunaValorPreRps.setText("0");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(this.txtNrColunaValorPreRps, gridBagConstraints);

        this.txtNrColunaEnviarCteStratum.setText("0");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(this.txtNrColunaEnviarCteStratum, gridBagConstraints);

        this.txtNrColunaTipoOperacaoFrete.setText("0");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(this.txtNrColunaTipoOperacaoFrete, gridBagConstraints);

        this.txtNrColunaCategoriaPessoa.setText("0");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(this.txtNrColunaCategoriaPessoa, gridBagConstraints);

        this.txtNrColunaFormaPagamentoCte.setText("0");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(this.txtNrColunaFormaPagamentoCte, gridBagConstraints);

        this.txtNrColunaEmissaoCtePreRps.setText("0");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(this.txtNrColunaEmissaoCtePreRps, gridBagConstraints);

        // Header for the column fields in grid column 3, the right-hand option column.
        this.contatoLabel1.setText("Nr. da Coluna");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        getContentPane().add(this.contatoLabel1, gridBagConstraints);

        this.chkRespeitarTipoCtePlanilha.setText("Respeitar Tipo de CTe conforme Planilha (0 - Normal / 1 - Complemento / 2 - Anulação / 3 - Substituição)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = 21;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(this.chkRespeitarTipoCtePlanilha, gridBagConstraints);

        this.txtNrColunaTipoCte.setText("0");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(this.txtNrColunaTipoCte, gridBagConstraints);

        this.chkRespeitarSeriePlanilha.setText("Respeitar Série caso o CTe seja de Complemento de Valores");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = 21;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(this.chkRespeitarSeriePlanilha, gridBagConstraints);

        this.txtNrColunaSerie.setText("0");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(this.txtNrColunaSerie, gridBagConstraints);

        this.chkRespeitarNumeroPlanilha.setText("Respeitar Número caso o CTe seja de Complemento de Valores");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = 21;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        getContentPane().add(this.chkRespeitarNumeroPlanilha, gridBagConstraints);

        this.txtNrColunaNumero.setText("0");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(this.txtNrColunaNumero, gridBagConstraints);

        // Header for the column fields in grid column 1, the left-hand option column.
        this.contatoLabel2.setText("Nr. da Coluna");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        getContentPane().add(this.contatoLabel2, gridBagConstraints);
    }

    /**
     * Widget fields assigned in initComponents. Their values are read at confirm time rather than
     * copied, so whatever they hold when Confirmar is pressed is what gets validated and read.
     */
    private ContatoButton btnConfirmar;
    private ContatoButton btnPesquisar;
    private ContatoCheckBox chkRespeitarCategoriaPessoaPlanilha;
    private ContatoCheckBox chkRespeitarEmissaoCtePreRpsPlanilha;
    private ContatoCheckBox chkRespeitarEnviarCteStratumPlanilha;
    private ContatoCheckBox chkRespeitarFormaPagamentoCtePlanilha;
    private ContatoCheckBox chkRespeitarNumeroPlanilha;
    private ContatoCheckBox chkRespeitarPlacaVeiculoPlanilha;
    private ContatoCheckBox chkRespeitarSeriePlanilha;
    private ContatoCheckBox chkRespeitarTipoCtePlanilha;
    private ContatoCheckBox chkRespeitarTipoOperacaoFretePlanilha;
    private ContatoCheckBox chkRespeitarValorPreRpsPlanilha;
    private ContatoCheckBox chkRespeitarValoresComponentesFrete;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    /**
     * Keeps at most one of the two mode radios selected; initFields selects rdbDocCnpj so that one
     * mode is always chosen.
     */
    private ContatoButtonGroup groupTipo;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblNrColunaCnpj;
    private ContatoLabel lblNrColunaChave;
    private ContatoLabel lblNrColunaDoc;
    private ContatoLabel lblNrFinalLinhaDados;
    private ContatoLabel lblNrInicialLinhaDados;
    private ContatoPanel pnlCaminho;
    private ContatoPanel pnlNrLinhaNrColuna;
    private ContatoPanel pnlTipo;
    private ContatoRadioButton rdbChave;
    private ContatoRadioButton rdbDocCnpj;
    private ContatoTable tblComponentesFrete;
    private ContatoTextField txtCaminho;
    private ContatoIntegerTextField txtNrColunaCategoriaPessoa;
    /**
     * Shared by both lookup modes: it holds the key column with rdbChave and the document column
     * with rdbDocCnpj.
     */
    private ContatoIntegerTextField txtNrColunaChaveDoc;
    private ContatoIntegerTextField txtNrColunaCnpj;
    private ContatoIntegerTextField txtNrColunaEmissaoCtePreRps;
    private ContatoIntegerTextField txtNrColunaEnviarCteStratum;
    private ContatoIntegerTextField txtNrColunaFormaPagamentoCte;
    private ContatoIntegerTextField txtNrColunaNumero;
    private ContatoIntegerTextField txtNrColunaPlaca;
    private ContatoIntegerTextField txtNrColunaSerie;
    private ContatoIntegerTextField txtNrColunaTipoCte;
    private ContatoIntegerTextField txtNrColunaTipoOperacaoFrete;
    private ContatoIntegerTextField txtNrColunaValorPreRps;
    private ContatoIntegerTextField txtNrFinalLinhaDados;
    private ContatoIntegerTextField txtNrInicialLinhaDados;
}
