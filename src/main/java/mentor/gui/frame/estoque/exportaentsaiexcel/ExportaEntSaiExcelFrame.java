/*
 * Lets the user choose which fields of fiscal documents to export, then asks the export service to
 * write a spreadsheet file for a date range into a chosen directory. The constructor builds the
 * widgets, fills a checkbox table with one row per exportable field, and routes every button to a
 * single actionPerformed dispatcher. Each row is an ExportEntSai object whose index and export
 * flag are the shared state. The generate, mark-all, unmark-all, save-model and load-model
 * handlers all read or change those flags. A model is an XML file that records the flag of each
 * row by its index, so a saved selection can be restored later.
 */
package mentor.gui.frame.estoque.exportaentsaiexcel;

import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.filechooser.FileFilter;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.estoque.exportaentsaiexcel.model.ExpSaiColumnModel;
import mentor.gui.frame.estoque.exportaentsaiexcel.model.ExpSaiTableModel;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.service.ServiceFactory;
import mentor.service.impl.exportacaodadosexcel.ServiceExportacaoDadosExcel;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.XMLOutputter;

/**
 * Acts as its own ActionListener, so each button handler is reached only through actionPerformed.
 * That works only because initEvents registers this instance on every button.
 */
public class ExportaEntSaiExcelFrame extends JPanel implements ActionListener {

    /**
     * Static and shared by all instances. Used only in the catch blocks of the generate, save and
     * load handlers.
     */
    private static TLogger logger = TLogger.get(ExportaEntSaiExcelFrame.class);
    /**
     * The same suffix is passed to the save dialog and checked by the load filter. Changing it
     * here changes both, and files saved under the old suffix drop out of the load filter.
     */
    private String FILE_EXTENSION = ".expdoc";
    private ContatoButton btnCarregarModelo;
    private ContatoButton btnDesmarcarTodos;
    private ContatoButton btnGerarArquivo;
    private ContatoButton btnMarcarTodos;
    private ContatoSearchButton btnPesquisar;
    private ContatoButton btnSalvarModelo;
    private ContatoCheckBox chcDocEntrada;
    private ContatoCheckBox chcDocSaida;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoScrollPane contatoScrollPane1;
    /**
     * After initTable this holds ExportEntSai rows. Every handler casts getObjects() elements to
     * that type.
     */
    private ContatoTable tblDadosExportacao;
    /**
     * The user cannot type here. Only the directory chooser in btnPesquisarActionPerformed sets
     * its text, which is later sent to the service as the target location.
     */
    private ContatoTextField txtArquivo;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;

    /**
     * The order matters. initComponents must create the fields before initTable and initEvents use
     * them. initTable must run before any handler reads the table rows.
     */
    public ExportaEntSaiExcelFrame() {
        initComponents();
        putClientProperty("ACCESS", -10);
        initTable();
        initEvents();
    }

    /**
     * Lays out the main panel as a vertical GridBag stack: dates and checkboxes in row 1, model
     * buttons in row 2 at column 1, the table in row 3, the directory chooser in row 4 and the
     * generate button in row 5.
     */
    private void initComponents() {

        btnGerarArquivo = new contato.swing.ContatoButton();
        contatoPanel1 = new contato.swing.ContatoPanel();
        btnPesquisar = new contato.swing.ContatoSearchButton();
        txtArquivo = new contato.swing.ContatoTextField();
        contatoLabel3 = new contato.swing.ContatoLabel();
        contatoPanel2 = new contato.swing.ContatoPanel();
        chcDocSaida = new contato.swing.ContatoCheckBox();
        chcDocEntrada = new contato.swing.ContatoCheckBox();
        txtDataFinal = new contato.swing.ContatoDateTextField();
        contatoLabel2 = new contato.swing.ContatoLabel();
        txtDataInicial = new contato.swing.ContatoDateTextField();
        contatoLabel1 = new contato.swing.ContatoLabel();
        contatoScrollPane1 = new contato.swing.ContatoScrollPane();
        tblDadosExportacao = new contato.swing.ContatoTable();
        contatoPanel3 = new contato.swing.ContatoPanel();
        btnSalvarModelo = new contato.swing.ContatoButton();
        btnCarregarModelo = new contato.swing.ContatoButton();
        btnMarcarTodos = new contato.swing.ContatoButton();
        btnDesmarcarTodos = new contato.swing.ContatoButton();

        setLayout(new java.awt.GridBagLayout());

        btnGerarArquivo.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnGerarArquivo.setText("Gerar Arquivo");
        btnGerarArquivo.setToolTipText("Clique para gerar o arquivo");
        btnGerarArquivo.setMinimumSize(new java.awt.Dimension(129, 20));
        btnGerarArquivo.setPreferredSize(new java.awt.Dimension(129, 20));
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        // Only this last row has vertical weight, so it takes all extra height. With the NORTH
        // anchor the button stays just under the directory panel, and the rows above do not spread
        // apart.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        add(btnGerarArquivo, gridBagConstraints);

        btnPesquisar.setToolTipText("Clique para pesquisar um Diretório");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(btnPesquisar, gridBagConstraints);

        // Not editable, so the directory can only come from the chooser button.
        txtArquivo.setEditable(false);
        txtArquivo.setToolTipText("Diretório onde será salvo o arquivo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(txtArquivo, gridBagConstraints);

        contatoLabel3.setText("Diretório");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        add(contatoPanel1, gridBagConstraints);

        chcDocSaida.setText("Documentos Fiscais Próprios");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        contatoPanel2.add(chcDocSaida, gridBagConstraints);

        chcDocEntrada.setText("Documentos Fiscais Terceiros");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Terceiros sits at gridy 2 and Próprios at gridy 3. Adding Próprios first does not change
        // this order, because the rows come from gridy and not from the order of the add calls.
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        contatoPanel2.add(chcDocEntrada, gridBagConstraints);

        txtDataFinal.setToolTipText("Informe a Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(txtDataFinal, gridBagConstraints);

        contatoLabel2.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(contatoLabel2, gridBagConstraints);

        txtDataInicial.setToolTipText("Informe a Data Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel2.add(txtDataInicial, gridBagConstraints);

        contatoLabel1.setText("Data Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        add(contatoPanel2, gridBagConstraints);

        contatoScrollPane1.setMinimumSize(new java.awt.Dimension(700, 300));
        contatoScrollPane1.setPreferredSize(new java.awt.Dimension(700, 300));

        // initTable calls setModel again with ExpSaiTableModel, so these four empty columns are
        // replaced before the panel is shown.
        tblDadosExportacao.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        contatoScrollPane1.setViewportView(tblDadosExportacao);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        add(contatoScrollPane1, gridBagConstraints);

        btnSalvarModelo.setText("Salvar Modelo");
        // With default constraints (gridx and gridy both RELATIVE), each button goes to the right
        // of the one added before it. The four buttons end up in one row, in the order they are
        // added.
        contatoPanel3.add(btnSalvarModelo, new java.awt.GridBagConstraints());

        btnCarregarModelo.setText("Carregar Modelo");
        contatoPanel3.add(btnCarregarModelo, new java.awt.GridBagConstraints());

        btnMarcarTodos.setText("Marcar Todos");
        contatoPanel3.add(btnMarcarTodos, new java.awt.GridBagConstraints());

        btnDesmarcarTodos.setText("Desmarcar Todos");
        contatoPanel3.add(btnDesmarcarTodos, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        add(contatoPanel3, gridBagConstraints);
    }

    /**
     * Reads the form, checks it in a fixed order and returns at the first failure, after showing
     * an error and focusing the field at fault. Only when every check passes does it build the
     * request and call the service.
     */
    private void btnGerarArquivoActionPerformed() {
        // The whole body, including the checks and dialogs, goes into this block and is passed to
        // ThreadExecuteWithWait.execute at the end. Nothing runs when the method is entered.
        ExecuteWithWait e = new ExecuteWithWait() {
            public void execute() {
                try {
                    Date dataInicial = txtDataInicial.getCurrentDate();
                    Date dataFinal = txtDataFinal.getCurrentDate();
                    boolean gerarDocEnt = chcDocEntrada.isSelected();
                    boolean gerarDocSai = chcDocSaida.isSelected();
                    // Both dates are checked for null before they are compared, because after()
                    // would throw on a null argument.
                    if (dataInicial == null) {
                        DialogsHelper.showError("Informe a data inicial.");
                        txtDataInicial.requestFocus();
                        return;
                    }
                    if (dataFinal == null) {
                        DialogsHelper.showError("Informe a data final.");
                        txtDataFinal.requestFocus();
                        return;
                    }
                    // Date.after is strict, so equal dates pass. For example, a start of 10 March
                    // and an end of 5 March is rejected, while 10 March to 10 March is accepted.
                    if (dataInicial.after(dataFinal)) {
                        DialogsHelper.showError("Data inicial deve ser menor ou igual a Data Final.");
                        txtDataInicial.requestFocus();
                        return;
                    }
                    // At least one of the two document kinds must be checked. Either one alone, or
                    // both, is enough.
                    if ((!gerarDocEnt)
                            && (!gerarDocSai)) {
                        DialogsHelper.showError("Informe se deseja listar Documentos de entrada e ou Saída.");
                        chcDocEntrada.requestFocus();
                        return;
                    }
                    // Text that is empty or only blanks is rejected. A path like "  " trims to
                    // length 0 and stops here.
                    if ((txtArquivo.getText() != null)
                            && (txtArquivo.getText().trim().length() == 0)) {
                        DialogsHelper.showError("Informe o diretório onde será gerado o arquivo.");
                        txtArquivo.requestFocus();
                        return;
                    }
                    // These attribute keys are read by the export service. Renaming a key here
                    // without matching it on the service side would leave that input unset.
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("dataIn", dataInicial);
                    r.setAttribute("dataFim", dataFinal);
                    r.setAttribute("exportSai", gerarDocSai);
                    r.setAttribute("exportEnt", gerarDocEnt);
                    r.setAttribute("file", txtArquivo.getText());
                    // Passes all rows, checked or not, with their current flags. The service gets
                    // the full field list and not just the selected ones.
                    r.setAttribute("export", tblDadosExportacao.getObjects());
                    // Runs the service's EXPORTA_ENT_SAI_EXCEL operation with the filled request
                    // context.
                    ServiceFactory.getServiceExportacaoDadosExcel().execute(
                            r,
                            ServiceExportacaoDadosExcel.EXPORTA_ENT_SAI_EXCEL);
                    // Reached only when execute returns without throwing ExceptionService.
                    DialogsHelper.showInfo("Arquivo gerado com sucesso.");
                } catch (ExceptionService ex) {
                    // Every ExceptionService, whatever its cause, is logged and shown to the user
                    // with the same message, which asks whether the file is open.
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao gerar o arquivo. O arquivo está aberto?");
                }
            }
        };
        ThreadExecuteWithWait.execute(e);
    }

    private void btnPesquisarActionPerformed() {
        // Returns null when the dialog is cancelled. In that case the field keeps its previous
        // value.
        File f = ContatoFileChooserUtilities.getDirectoryToSave("aquivo");
        if (f != null) {
            txtArquivo.setText(f.getAbsolutePath());
        }
    }

    /**
     * Builds the full list of exportable fields, all checked by default, with indexes 0 through
     * 115, which is 116 rows. Each index matches its position in the list. Saved models find rows
     * by this index, so renumbering or reordering entries would apply old models to the wrong
     * fields.
     */
    private void initTable() {
        List items = new ArrayList();
        items.add(new ExportEntSai("Identificador", true, 0));
        items.add(new ExportEntSai("Serie", true, 1));
        items.add(new ExportEntSai("Nr Nota", true, 2));
        items.add(new ExportEntSai("Dt Cadastro", true, 3));
        items.add(new ExportEntSai("Dt Emissao", true, 4));
        items.add(new ExportEntSai("Dt Entrada Saida", true, 5));
        items.add(new ExportEntSai("Chave Nfe", true, 6));
        items.add(new ExportEntSai("Tipo de Frete", true, 7));
        items.add(new ExportEntSai("Nome", true, 8));
        items.add(new ExportEntSai("Cidade", true, 9));
        items.add(new ExportEntSai("UF", true, 10));
        items.add(new ExportEntSai("Unidade Faturamento", true, 11));
        items.add(new ExportEntSai("Telefone 1", true, 12));
        items.add(new ExportEntSai("Telefone 2", true, 13));
        items.add(new ExportEntSai("Fax 1", true, 14));
        items.add(new ExportEntSai("Fax 2", true, 15));
        items.add(new ExportEntSai("Celular 1", true, 16));
        items.add(new ExportEntSai("Celular 2", true, 17));
        items.add(new ExportEntSai("CNPJ/CPF", true, 18));
        items.add(new ExportEntSai("Insc. Estadual", true, 19));
        items.add(new ExportEntSai("Insc. Estadual ST", true, 20));
        items.add(new ExportEntSai("Insc. Suframa", true, 21));
        items.add(new ExportEntSai("Nr Item", true, 22));
        items.add(new ExportEntSai("Id Produto", true, 23));
        items.add(new ExportEntSai("Cod. Auxiliar", true, 24));
        items.add(new ExportEntSai("Produto", true, 25));
        items.add(new ExportEntSai("Genero", true, 26));
        items.add(new ExportEntSai("NCM", true, 27));
        items.add(new ExportEntSai("Un. Produto", true, 28));
        items.add(new ExportEntSai("Un. Nota", true, 29));
        items.add(new ExportEntSai("Especie", true, 30));
        items.add(new ExportEntSai("Sub-especie", true, 31));
        items.add(new ExportEntSai("Fabricante", true, 32));
        items.add(new ExportEntSai("Localizacão", true, 33));
        items.add(new ExportEntSai("Grade", true, 34));
        items.add(new ExportEntSai("Fator Conversao", true, 35));
        items.add(new ExportEntSai("Quantidade", true, 36));
        items.add(new ExportEntSai("Valor Custo", true, 37));
        items.add(new ExportEntSai("Valor Unitário", true, 38));
        items.add(new ExportEntSai("Desconto", true, 39));
        items.add(new ExportEntSai("Vlr Desp. Acessorias", true, 40));
        items.add(new ExportEntSai("Vlr Frete", true, 41));
        items.add(new ExportEntSai("Vlr Seguro", true, 42));
        items.add(new ExportEntSai("Vlr Produto", true, 43));
        items.add(new ExportEntSai("Vlr Servico", true, 44));
        items.add(new ExportEntSai("Vlr Total", true, 45));
        items.add(new ExportEntSai("Aliq.ICMS", true, 46));
        items.add(new ExportEntSai("Aliq. Icms st", true, 47));
        items.add(new ExportEntSai("Aliq. IPI", true, 48));
        items.add(new ExportEntSai("Desc. Padrao st", true, 49));
        items.add(new ExportEntSai("Indice Alteracao st", true, 50));
        items.add(new ExportEntSai("Perc. Red. Icms st", true, 51));
        items.add(new ExportEntSai("BC Icms", true, 52));
        items.add(new ExportEntSai("BC Icms st", true, 53));
        items.add(new ExportEntSai("Vlr. Cofins", true, 54));
        items.add(new ExportEntSai("Vlr. Cofins st", true, 55));
        items.add(new ExportEntSai("Vlr. Desp. Aduaneira", true, 56));
        items.add(new ExportEntSai("Vlr. Dif. Aliquota", true, 57));
        items.add(new ExportEntSai("Vr. Funrural", true, 58));
        items.add(new ExportEntSai("Vr. Icms", true, 59));
        items.add(new ExportEntSai("Icms isento", true, 60));
        items.add(new ExportEntSai("Icms Outros", true, 61));
        items.add(new ExportEntSai("Icms s/aprov", true, 62));
        items.add(new ExportEntSai("Icms tributado", true, 63));
        items.add(new ExportEntSai("Vr. Icms st", true, 64));
        items.add(new ExportEntSai("Vr. Imposto Importacao", true, 65));
        items.add(new ExportEntSai("Vr. Inss", true, 66));
        items.add(new ExportEntSai("Vr. Iof", true, 67));
        items.add(new ExportEntSai("Ipi comercio", true, 68));
        items.add(new ExportEntSai("Ipi industria", true, 69));
        items.add(new ExportEntSai("Ipi isento", true, 70));
        items.add(new ExportEntSai("Ipi observacao", true, 71));
        items.add(new ExportEntSai("Ipi outros", true, 72));
        items.add(new ExportEntSai("Ipi tributado", true, 73));
        items.add(new ExportEntSai("IRRF", true, 74));
        items.add(new ExportEntSai("ISS", true, 75));
        items.add(new ExportEntSai("Lei 10833", true, 76));
        items.add(new ExportEntSai("Outros", true, 77));
        items.add(new ExportEntSai("Vlr Pis", true, 78));
        items.add(new ExportEntSai("Vlr. Pis st", true, 79));
        items.add(new ExportEntSai("Pc Credito", true, 80));
        items.add(new ExportEntSai("PC Debito", true, 81));
        items.add(new ExportEntSai("Conta Gerencial", true, 82));
        items.add(new ExportEntSai("CFOP", true, 83));
        items.add(new ExportEntSai("Prot. Aprovacao Sefaz", true, 84));
        items.add(new ExportEntSai("Protocolo Cancelamento Sefaz", true, 85));
        items.add(new ExportEntSai("Status Nota", true, 86));
        items.add(new ExportEntSai("Tipo de Emissao", true, 87));
        items.add(new ExportEntSai("Fat. Suframa", true, 88));
        items.add(new ExportEntSai("Id. Empresa", true, 89));
        items.add(new ExportEntSai("Desc. Empresa", true, 90));
        items.add(new ExportEntSai("Possui Pedido", true, 91));
        items.add(new ExportEntSai("Id. Pedido", true, 92));
        items.add(new ExportEntSai("Cod.Pedido", true, 93));
        items.add(new ExportEntSai("% Comissao", true, 94));
        items.add(new ExportEntSai("Preco Sugerido", true, 95));
        items.add(new ExportEntSai("Vlr Minimo", true, 96));
        items.add(new ExportEntSai("Vlr Maximo", true, 97));
        items.add(new ExportEntSai("Banco de Credito", true, 98));
        items.add(new ExportEntSai("Id. Representante", true, 99));
        items.add(new ExportEntSai("Representante", true, 100));
        items.add(new ExportEntSai("Preco Medio", true, 101));
        items.add(new ExportEntSai("Peso unitário", true, 102));
        items.add(new ExportEntSai("Peso Total(peso produto X quantidade)", true, 103));
        items.add(new ExportEntSai("Condicoes Pagamento", true, 104));
        items.add(new ExportEntSai("Entrada/saida Nat. Oper.", true, 105));
        items.add(new ExportEntSai("ID. Nat. Oper.", true, 106));
        items.add(new ExportEntSai("Desc. Nat. Oper.", true, 107));
        items.add(new ExportEntSai("Id. Mod. Fiscal", true, 108));
        items.add(new ExportEntSai("Desc. Mod. Fiscal", true, 109));
        items.add(new ExportEntSai("Id. Cliente", true, 110));
        items.add(new ExportEntSai("Id. Fornecedor", true, 111));
        items.add(new ExportEntSai("Cod. Modelo Doc. Fiscal", true, 112));
        items.add(new ExportEntSai("Desc. Modelo Doc. Fiscal", true, 113));
        items.add(new ExportEntSai("Transportador", true, 114));
        items.add(new ExportEntSai("Placa Transportador", true, 115));
        // Installs the real model over the list built above. The rows stay the same ExportEntSai
        // objects that the handlers later cast and change.
        tblDadosExportacao.setModel(new ExpSaiTableModel(items));
        // Set after the table model so the custom column model defines the columns shown for these
        // rows.
        tblDadosExportacao.setColumnModel(new ExpSaiColumnModel());

    }

    /**
     * Compares the event source with each button field and calls the matching handler. Events from
     * any other source are ignored.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnCarregarModelo)) {
            btnCarregarModelo();
        } else if (e.getSource().equals(btnGerarArquivo)) {
            btnGerarArquivoActionPerformed();
        } else if (e.getSource().equals(btnPesquisar)) {
            btnPesquisarActionPerformed();
        } else if (e.getSource().equals(btnSalvarModelo)) {
            btnSalvarModelActionPerformed();
        } else if (e.getSource().equals(btnDesmarcarTodos)) {
            btnDesmarcarTodosActionPerformed();
        } else if (e.getSource().equals(btnMarcarTodos)) {
            btnMarcarTodosActionPerformed();
        }
    }

    /**
     * All six buttons share this one listener. A new button needs both a line here and a branch in
     * actionPerformed.
     */
    private void initEvents() {
        btnCarregarModelo.addActionListener(this);
        btnGerarArquivo.addActionListener(this);
        btnPesquisar.addActionListener(this);
        btnSalvarModelo.addActionListener(this);
        btnMarcarTodos.addActionListener(this);
        btnDesmarcarTodos.addActionListener(this);
    }

    /**
     * Writes the current selection as XML. The root is mentor_export, with one child per row named
     * exp_ plus the row index, carrying index and export attributes. For example, an unchecked row
     * 3 becomes exp_3 with index="3" and export="false".
     */
    private void btnSalvarModelActionPerformed() {
        try {
            File f = ContatoFileChooserUtilities.getDirectoryAndFileToSave(FILE_EXTENSION);
            // A null file means the dialog was cancelled, and nothing is written.
            if (f != null) {
                Element e = new Element("mentor_export");
                for (Object o : tblDadosExportacao.getObjects()) {
                    ExportEntSai item = (ExportEntSai) o;
                    Element aux = new Element("exp_" + item.getIndex());
                    aux.setAttribute("index", String.valueOf(item.getIndex()));
                    aux.setAttribute("export", String.valueOf(item.getExport()));
                    e.addContent(aux);
                }
                Document doc = new Document(e);
                XMLOutputter x = new XMLOutputter();
                // try-with-resources closes the stream even if output fails. The IOException then
                // reaches the outer catch, and the success message is skipped.
                try (FileOutputStream out = new FileOutputStream(f)) {
                    x.output(doc, out);
                }
                DialogsHelper.showInfo("Modelo salvo.");
            }
        } catch (IOException ex) {
            logger.error(ex);
            DialogsHelper.showError("Erro ao salvar o Modelo.");
        }
    }

    /**
     * Reads a model file and copies each saved export flag onto the table row with the same index.
     * The element names are ignored, and only the index attribute is matched.
     */
    private void btnCarregarModelo() {
        try {
            File f = ContatoFileChooserUtilities.getFileToLoad(new FileFilter() {
                public boolean accept(File f) {
                    // Directories are accepted so the user can move through folders. Files are
                    // matched by a case-insensitive suffix check, because the path is lowercased
                    // before endsWith.
                    return (f.isDirectory())
                            || (f.getAbsolutePath().toLowerCase().endsWith(FILE_EXTENSION));
                }

                public String getDescription() {
                    return "arquivos modelo .mdlmen";
                }
            });
            if (f != null) {
                SAXBuilder sb = new SAXBuilder();
                // model files never carry a DOCTYPE; refusing it blocks external entities
                sb.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                Document d = sb.build(f);
                Element e = d.getRootElement();
                // Each saved entry is compared with every row. Entries whose index matches no row
                // change nothing, and rows with no entry in the file keep their current flag.
                for (Object child : e.getChildren()) {
                    Element el = (Element) child;
                    for (Object o : tblDadosExportacao.getObjects()) {
                        ExportEntSai ex = (ExportEntSai) o;
                        if (ex.getIndex() == Integer.valueOf(el.getAttributeValue("index")).intValue()) {
                            // Boolean.valueOf yields true only for the text "true", in any case.
                            // So export="TRUE" checks the row, and any other value, such as "yes",
                            // unchecks it.
                            ex.setExport(Boolean.valueOf(el.getAttributeValue("export")));
                        }
                    }
                }
                // The flags were changed directly on the row objects and the table model was not
                // told, so a repaint is needed for the checkboxes to show the new state.
                tblDadosExportacao.repaint();
                DialogsHelper.showInfo("Modelo Carregado.");
            }
        } catch (JDOMException ex) {
            // Bad XML, including a file with a DOCTYPE that the parser feature refuses, ends here.
            // I/O failures get the same message in the next catch.
            logger.error(ex);
            DialogsHelper.showError("Erro ao abrir o arquivo. O mesmo é um arquivo válido?");
        } catch (IOException ex) {
            logger.error(ex);
            DialogsHelper.showError("Erro ao abrir o arquivo. O mesmo é um arquivo válido?");
        }
    }

    /**
     * Sets every row's flag to false. The next generate call then sends all rows unchecked.
     */
    private void btnDesmarcarTodosActionPerformed() {
        for (Object o : tblDadosExportacao.getObjects()) {
            ExportEntSai e = (ExportEntSai) o;
            e.setExport(Boolean.FALSE);
        }
        // A repaint is needed because the row objects were changed without any model event.
        tblDadosExportacao.repaint();
    }

    /**
     * Sets every row's flag to true, which is the same state initTable creates.
     */
    private void btnMarcarTodosActionPerformed() {
        for (Object o : tblDadosExportacao.getObjects()) {
            ExportEntSai e = (ExportEntSai) o;
            e.setExport(Boolean.TRUE);
        }
        tblDadosExportacao.repaint();
    }
}
