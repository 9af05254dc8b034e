/*
 * Swing panel with two tabs for a qualification workflow on employee (Colaborador) records. The
 * first tab writes an input file, either for every employee the qualification service returns for
 * the logged company or only for employees the user put in the upper table. The second tab reads a
 * return file into a second table and prints it through a Jasper report, with rows sorted by name.
 * File generation and the "view data" query run inside ExecuteWithWait jobs started by
 * ThreadExecuteWithWait; importing and printing run directly on the calling thread. The checkbox
 * is the one piece of shared state: it both shows the selection button and decides which employee
 * list the generated file uses.
 */
package mentor.gui.frame.rh.qualificacaocadastral;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.table.renderer.ContatoBooleanTableCellRenderer;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.pessoas.colaborador.ColaboradorFrame;
import mentor.gui.frame.rh.qualificacaocadastral.model.QualificacaoCadastralColumnModel;
import mentor.gui.frame.rh.qualificacaocadastral.model.QualificacaoCadastralTableModel;
import mentor.gui.frame.rh.qualificacaocadastral.model.RetornoQualificacaoCadastralColumnModel;
import mentor.gui.frame.rh.qualificacaocadastral.model.RetornoQualificacaoCadastralTableModel;
import mentor.gui.model.LinkClass;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.rh.colaborador.model.LeiuteRetornoQualificacao;

/**
 * Panel that holds the controls and the two tables. Row data lives in the ContatoTable models, and
 * all the file reading and writing is done by the qualification service, called by operation name
 * through a CoreRequestContext.
 */
public class GeracaoQualificacaoCadastralFrame extends JPanel {

    /**
     * Every catch block below logs the ExceptionService here before it shows the message to the
     * user.
     */
    private TLogger logger = TLogger.get(this.getClass());

    /**
     * The order matters: initTable needs the tables that initComponents creates, and
     * liberarSelecaoColaboradores needs the checkbox and button to exist, so that the selection
     * button's visibility matches the checkbox from the start.
     */
    public GeracaoQualificacaoCadastralFrame() {
        initComponents();
        initTable();
        putClientProperty("ACCESS", -10);
        liberarSelecaoColaboradores();
    }

    private void initComponents() {

        contatoBooleanTableCellRenderer1 = new ContatoBooleanTableCellRenderer();
        contatoPanel3 = new ContatoPanel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel2 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        // Built by createTable rather than with plain new ContatoTable, so this table gets the row
        // background colouring.
        tblColaboradores = tblColaboradores = createTable();
        btnArquivoEntrada = new ContatoButton();
        btnVisualizarDados = new ContatoButton();
        chcSelecionarColaboradores = new ContatoCheckBox();
        btnSelecionarColaboradores = new ContatoButton();
        contatoPanel1 = new ContatoPanel();
        btnArquivoRetorno = new ContatoButton();
        jScrollPane2 = new JScrollPane();
        tblColaboradoresRetorno = new ContatoTable();
        contatoButton1 = new ContatoButton();

        contatoBooleanTableCellRenderer1.setText("contatoBooleanTableCellRenderer1");

        setLayout(new GridBagLayout());

        // Placeholder model with four empty columns; initTable replaces it with
        // QualificacaoCadastralTableModel, and without that call these null rows would stay on
        // screen.
        tblColaboradores.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblColaboradores);

        // The employee table sits in grid row 1 across four columns and takes all extra width and
        // height, so the buttons and checkbox stay in a compact row 0 above it.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel2.add(jScrollPane1, gridBagConstraints);

        btnArquivoEntrada.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnArquivoEntrada.setText("Arquivo de Entrada");
        btnArquivoEntrada.setMaximumSize(new Dimension(150, 20));
        btnArquivoEntrada.setMinimumSize(new Dimension(150, 20));
        btnArquivoEntrada.setPreferredSize(new Dimension(150, 20));
        btnArquivoEntrada.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnArquivoEntradaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        contatoPanel2.add(btnArquivoEntrada, gridBagConstraints);

        btnVisualizarDados.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnVisualizarDados.setText("Visualizar Dados");
        btnVisualizarDados.setMaximumSize(new Dimension(150, 20));
        btnVisualizarDados.setMinimumSize(new Dimension(150, 20));
        btnVisualizarDados.setPreferredSize(new Dimension(150, 20));
        btnVisualizarDados.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnVisualizarDadosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        contatoPanel2.add(btnVisualizarDados, gridBagConstraints);

        // Toggling this both shows or hides the selection button and switches the file source
        // between the service query and the table rows.
        chcSelecionarColaboradores.setText("Selecionar Colaboradores");
        chcSelecionarColaboradores.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chcSelecionarColaboradoresActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        contatoPanel2.add(chcSelecionarColaboradores, gridBagConstraints);

        btnSelecionarColaboradores.setIcon(new ImageIcon(ImageProviderFact.get().getImageSelectAny()));
        btnSelecionarColaboradores.setText("Sel. Colaboradores");
        btnSelecionarColaboradores.setMaximumSize(new Dimension(150, 20));
        btnSelecionarColaboradores.setMinimumSize(new Dimension(150, 20));
        btnSelecionarColaboradores.setPreferredSize(new Dimension(150, 20));
        btnSelecionarColaboradores.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSelecionarColaboradoresActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        contatoPanel2.add(btnSelecionarColaboradores, gridBagConstraints);

        contatoTabbedPane1.addTab("Arquivo de Entrada - Visualizar Dados", contatoPanel2);

        btnArquivoRetorno.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnArquivoRetorno.setText("Arquivo de Retorno");
        btnArquivoRetorno.setMaximumSize(new Dimension(150, 20));
        btnArquivoRetorno.setMinimumSize(new Dimension(150, 20));
        btnArquivoRetorno.setPreferredSize(new Dimension(150, 20));
        btnArquivoRetorno.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnArquivoRetornoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        contatoPanel1.add(btnArquivoRetorno, gridBagConstraints);

        // Placeholder model, replaced in initTable by RetornoQualificacaoCadastralTableModel.
        tblColaboradoresRetorno.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblColaboradoresRetorno);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(jScrollPane2, gridBagConstraints);

        contatoButton1.setIcon(new ImageIcon(ImageProviderFact.get().getImagePrint()));
        contatoButton1.setText("Imprimir Retorno");
        contatoButton1.setMaximumSize(new Dimension(150, 20));
        contatoButton1.setMinimumSize(new Dimension(150, 20));
        contatoButton1.setPreferredSize(new Dimension(150, 20));
        contatoButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                contatoButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoButton1, gridBagConstraints);

        contatoTabbedPane1.addTab("Arquivo de Retorno", contatoPanel1);

        // The tabbed pane is the panel's only direct child; the 10 px top inset and full weights
        // let it fill the panel below a small gap.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);
    }

    private void btnArquivoEntradaActionPerformed(ActionEvent evt) {
        //Gerar o arquivo de entrada....
        buscarColaboradoresArquivoEntrada();
    }

    private void btnVisualizarDadosActionPerformed(ActionEvent evt) {
        visualizarDados();
    }

    private void btnArquivoRetornoActionPerformed(ActionEvent evt) {
        //Preencher a tabela, a partir da importacao do arquivo....
        efetuarRetornoQualificacao();

    }

    private void contatoButton1ActionPerformed(ActionEvent evt) {
        imprimirRetorno();

    }

    /**
     * Runs on every toggle, so the button's visibility always follows the current checkbox state.
     */
    private void chcSelecionarColaboradoresActionPerformed(ActionEvent evt) {
        liberarSelecaoColaboradores();
    }

    private void btnSelecionarColaboradoresActionPerformed(ActionEvent evt) {
        //Pesquisar colaboradores.....
        findColaborador();
    }

    /**
     * Variaveis da Interface Grafica...
     */
    private ContatoBooleanTableCellRenderer contatoBooleanTableCellRenderer1;
    private ContatoButton btnArquivoEntrada;
    private ContatoButton btnArquivoRetorno;
    private ContatoButton btnSelecionarColaboradores;
    private ContatoButton btnVisualizarDados;
    private ContatoButton contatoButton1;
    private ContatoCheckBox chcSelecionarColaboradores;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    /**
     * Rows are Colaborador objects; openDialog, createTable and naoCompoeTabela all cast them to
     * that type.
     */
    private ContatoTable tblColaboradores;
    /**
     * Rows are the LeiuteRetornoQualificacao entries read from a return file; imprimirRetorno
     * sends them to the service as "list".
     */
    private ContatoTable tblColaboradoresRetorno;

    /**
     * Swaps the designer placeholders for the real table and column models, each starting from an
     * empty list, and adds a right-click menu to the employee table.
     */
    private void initTable() {
        tblColaboradores.setModel(new QualificacaoCadastralTableModel(new ArrayList()));
        tblColaboradores.setColumnModel(new QualificacaoCadastralColumnModel());
        tblColaboradores.setAutoKeyEventListener(true);
        tblColaboradores.setReadWrite();
        tblColaboradores.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                // Button 3 is the right mouse button; double clicks are ignored, so only a single
                // right click opens the menu.
                if (evt.getClickCount() != 2 && evt.getButton() == 3) {
                    tblColaboradorMouseClickedAct(evt);
                }
            }

            private void openDialog() {
                // Acts on the currently selected row, which is not necessarily the row under the
                // right click; the row >= 0 check skips the case where nothing is selected.
                int row = tblColaboradores.convertRowIndexToModel(tblColaboradores.getSelectedRow());
                if (row >= 0) {
                    Colaborador c = (Colaborador) ((QualificacaoCadastralTableModel) tblColaboradores.getModel()).getObject(row);
                    // Opens the Colaborador screen with the chosen record as its current object,
                    // passing state 0 as given.
                    MenuDispatcher.gotToResource(new LinkClass(ColaboradorFrame.class).setCurrentObject(c).setState(0));
                }
            }

            private void tblColaboradorMouseClickedAct(MouseEvent evt) {
                // A new one-item popup is built for every right click and shown at the click
                // position inside the table.
                JPopupMenu j = new JPopupMenu();
                JMenuItem jm = new JMenuItem("Ver Colaborador");
                jm.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        openDialog();
                    }
                });
                j.add(jm);
                j.show(tblColaboradores, evt.getX(), evt.getY());
            }
        });
        tblColaboradoresRetorno.setModel(new RetornoQualificacaoCadastralTableModel(new ArrayList()));
        tblColaboradoresRetorno.setColumnModel(new RetornoQualificacaoCadastralColumnModel());
        tblColaboradoresRetorno.setAutoKeyEventListener(true);
        tblColaboradoresRetorno.setReadWrite();
    }

    /**
     * Builds the input file inside a wait job. It asks for a save location with a suggested file
     * name, picks the employee list, and then makes a second service call that writes the file.
     */
    private void buscarColaboradoresArquivoEntrada() {
        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                try {
                    File f = ContatoFileChooserUtilities.getDirectoryAndFileToSave("D.ESOCIAL.001.TXT");
                    // A cancelled chooser returns null; the job shows a hint and stops before any
                    // service call.
                    if (f == null) {
                        DialogsHelper.showInfo("Primeiro, selecione um diretorio para salvar o arquivo.");
                        return;
                    }
                    List colaboradores = new ArrayList();
                    // With the checkbox off, the service supplies the employees for the logged
                    // company. With it on, only the rows already in the table are used, and an
                    // empty table stops the job with a hint.
                    if (!chcSelecionarColaboradores.isSelected()) {
                        CoreRequestContext request = new CoreRequestContext();
                        request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                        colaboradores = (List) CoreServiceFactory.getServiceQualificacaoCadastral().execute(request, "findQualificacaoCadastral");
                    } else {
                        if (tblColaboradores.getObjects().isEmpty()) {
                            DialogsHelper.showInfo("Primeiro, selecione os colaboradores na Tabela");
                            return;
                        } else {
                            colaboradores = tblColaboradores.getObjects();
                        }
                    }
                    // A fresh request carries only the employee list and the target file to
                    // "gerarArquivoQualificacao". The success message appears only if that call
                    // does not throw.
                    CoreRequestContext request = new CoreRequestContext();
                    request.setAttribute("colaboradores", colaboradores);
                    request.setAttribute("file", f);
                    CoreServiceFactory.getServiceQualificacaoCadastral().execute(request, "gerarArquivoQualificacao");
                    DialogsHelper.showInfo("ARQUIVO GERADO COM SUCESSO");
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError("Erro ao buscar colaboradores: " + ex.getMessage());
                }
            }
        };
        ThreadExecuteWithWait.execute(e, "Criando Arquivo...!");
    }

    /**
     * Loads the service's qualification list into the employee table inside a wait job.
     */
    private void visualizarDados() {
        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                try {
                    // Unlike the generation path, this request carries no empresa attribute;
                    // whatever the service returns for an empty context is shown.
                    List colaboradores = (List) CoreServiceFactory.getServiceQualificacaoCadastral().execute(new CoreRequestContext(), "findQualificacaoCadastral");
                    // Rows added here do not go through the duplicate check that findColaborador
                    // applies, so pressing the button twice can list the same employees twice.
                    tblColaboradores.addRows(colaboradores, false);
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        };
        ThreadExecuteWithWait.execute(e, "Visualizando Dados...!");
    }

    /**
     * Runs on the calling thread without a wait dialog. A cancelled chooser (null file) returns
     * silently. Otherwise the service reads the chosen file for the logged company and the parsed
     * entries are appended to the return table.
     */
    private void efetuarRetornoQualificacao() {
        try {
            File f = ContatoFileChooserUtilities.getFileToLoad();
            if (f == null) {
                return;
            }
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("file", f);
            request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            List<LeiuteRetornoQualificacao> l = (List) CoreServiceFactory.getServiceQualificacaoCadastral().execute(request, "leituraArquivoQualificacaoCadastral");
            tblColaboradoresRetorno.addRows(l, false);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao efetuar a leitura: " + ex.getMessage());
        }
    }

    /**
     * Prints only when the return table has rows, otherwise it asks for an import first. The
     * service gets those rows and the company, and its answer carries two attributes:
     * "colaboradores", a list of maps that is sorted by name before printing, and "totalizadores",
     * a map passed to the report as its parameters.
     */
    private void imprimirRetorno() {
        try {
            if (!tblColaboradoresRetorno.getObjects().isEmpty()) {
                CoreRequestContext request = new CoreRequestContext();
                request.setAttribute("list", tblColaboradoresRetorno.getObjects());
                request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                CoreRequestContext retorno = (CoreRequestContext) CoreServiceFactory.getServiceQualificacaoCadastral().execute(request, "imprimirListagemRetorno");
                List colaboradores = (List) retorno.getAttribute("colaboradores");
                colaboradores = ordenarLista(colaboradores);
                HashMap totalizadores = (HashMap) retorno.getAttribute("totalizadores");
                // The report gets the sorted list as its data source and the totals map, with 0
                // passed as given.
                RelatorioService.exportDataSource(getReport(), totalizadores, 0, colaboradores);
            } else {
                DialogsHelper.showInfo("Primeiro, efetue a importação do Arquivo de Retorno");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * The value read from user.dir is overwritten on the next line, so the returned path is always
     * the relative path
     * reports/rh/esocial/qualificacaocadastral/LISTAGEM_RETORNO_QUALIFICACAO.jasper, built with
     * the platform separator.
     */
    private String getReport() {
        String path = System.getProperty("user.dir");
        path = "reports" + File.separator + "rh" + File.separator + "esocial" + File.separator + "qualificacaocadastral" + File.separator + "LISTAGEM_RETORNO_QUALIFICACAO.jasper";
        return path;
    }

    /**
     * Creates the employee table with per-row background colours. prepareRenderer converts the
     * view row to a model row to fetch the Colaborador. An unselected row whose sexo equals 0 is
     * painted white. A selected row, or a row with no object, is painted dark gray. Other
     * unselected rows keep whatever background the renderer produced. getSexo() must be non-null
     * for unselected rows, since equals is called on it.
     */
    private ContatoTable createTable() {
        return new ContatoTable() {
            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);
                int aux = convertRowIndexToModel(row);
                Colaborador colaborador = (Colaborador) getObject(aux);
                if (colaborador != null && !isLineSelected(row)) {
                    if (colaborador.getSexo().equals((short) 0)) {
                        comp.setBackground(Color.white);
                    }
                } else {
                    comp.setBackground(Color.DARK_GRAY);
                }
                return comp;
            }

            // getSelectedRows returns view indices, so the unconverted view row is compared here,
            // not the model index. Example: if view rows 2 and 5 are selected, row 5 returns true
            // and row 3 returns false.
            private boolean isLineSelected(int row) {
                for (int i = 0; i < tblColaboradores.getSelectedRows().length; i++) {
                    if (tblColaboradores.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }
        };
    }

    /**
     * Keeps the selection button visible only while the checkbox is ticked.
     */
    private void liberarSelecaoColaboradores() {
        if (chcSelecionarColaboradores.isSelected()) {
            btnSelecionarColaboradores.setVisible(true);
        } else {
            btnSelecionarColaboradores.setVisible(false);
        }
    }

    /**
     * Opens the finder on the Colaborador DAO. A null or empty pick does nothing. Each picked
     * employee already in the table is skipped, and one notice is shown however many were skipped.
     * Example: the table holds A and B and the user picks B and C, so only C is added and the
     * notice appears once.
     */
    private void findColaborador() {
        boolean msg = false;
        List lista = FinderFrame.find(CoreDAOFactory.getInstance().getDAOColaborador());
        if (lista != null && !lista.isEmpty()) {
            List aux = new ArrayList();
            for (Object object : lista) {
                Colaborador c = (Colaborador) object;
                if (!naoCompoeTabela(c)) {
                    aux.add(c);
                } else {
                    msg = true;
                }
            }

            if (msg) {
                DialogsHelper.showInfo("Alguns colaboradores já se encontram na Tabela.");
            }

            tblColaboradores.addRows(aux, true);
        }
    }

    /**
     * Returns true when an equal Colaborador (by equals) is already a row of the employee table,
     * and false otherwise, including for an empty table; retValue is never changed.
     */
    private boolean naoCompoeTabela(Colaborador c) {
        boolean retValue = false;
        for (Object object : tblColaboradores.getObjects()) {
            Colaborador colaborador = (Colaborador) object;
            if (colaborador.equals(c)) {
                return true;
            }
        }
        return retValue;
    }

    /**
     * Sorts the list in place by each map's "NOME" value and returns the same list; a null list
     * gives null. String.compareTo is case-sensitive, so "Ana", "bruno", "Carlos" sorts as "Ana",
     * "Carlos", "bruno". Every map must hold a non-null "NOME", since compareTo is called on it.
     */
    private List ordenarLista(List colaboradores) {
        if (colaboradores != null) {
            Collections.sort(colaboradores, new Comparator() {
                public int compare(Object o1, Object o2) {
                    HashMap hash1 = (HashMap) o1;
                    HashMap hash2 = (HashMap) o2;
                    String nome1 = (String) hash1.get("NOME");
                    String nome2 = (String) hash2.get("NOME");
                    return nome1.compareTo(nome2);
                }

            });
            return colaboradores;
        }
        return null;
    }

}
