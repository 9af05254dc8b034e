/*
 * Builds a two-tab Swing panel that produces a qualification remittance file for a date and lists
 * collaborators for it. On the first tab the user enters a remittance date and either lets the
 * qualification service pick the logged company's collaborators or ticks a checkbox and hand-picks
 * them through a finder into tblColaboradores. File generation runs on a wait thread: the date is
 * checked, a file name is built from it, a target is chosen, and the service is called with the
 * list, file, date and company. The second tab holds a return-file button, a return table and a
 * print button, and the constructor hides its contents. The checkbox state decides both whether
 * the selection button is visible and where the collaborator list comes from.
 */
package mentor.gui.frame.rh.qualificacaocadastral;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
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
import mentor.gui.model.LinkClass;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

public class QualificacaoCadastralCaixaFrame extends JPanel {

    /**
     * Used by the wait tasks to log each ExceptionService before its message is shown to the user.
     */
    private TLogger logger = TLogger.get(this.getClass());
    // Variables declaration - do not modify
    private ContatoButton btnArquivoEntrada;
    private ContatoButton btnArquivoRetorno;
    private ContatoButton btnSelecionarColaboradores;
    /**
     * Mode switch: unchecked means the service supplies the collaborators, checked means the rows
     * of tblColaboradores do and the selection button is shown.
     */
    private ContatoCheckBox chcSelecionarColaboradores;
    private ContatoButton contatoButton1;
    private ContatoLabel contatoLabel1;
    /**
     * Contents of the return-file tab; the constructor hides it, so the tab is present but shows
     * nothing.
     */
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    /**
     * Built by createTable, so its rows get custom background colours; initTable then gives it the
     * real model, column model and popup menu.
     */
    private ContatoTable tblColaboradores;
    private ContatoTable tblColaboradoresRetorno;
    /**
     * Required before generation; its value sets the file name and is sent as the dataRemessa
     * attribute.
     */
    private ContatoDateTextField txtDataRemessa;
    // End of variables declaration

    public QualificacaoCadastralCaixaFrame() {
        // Must run first, because initTable and liberarSelecaoColaboradores use the components it
        // creates.
        initComponents();
        // Replaces the four-row placeholder model from initComponents with an empty
        // QualificacaoCadastralTableModel.
        initTable();
        this.putClientProperty("ACCESS", -10);
        // Brings the selection button's visibility in line with the checkbox's starting state,
        // hiding it while the box is unchecked.
        liberarSelecaoColaboradores();
        contatoPanel1.setVisible(false);

    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">
    //GEN-BEGIN:initComponents
    private void initComponents() {

        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel2 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        // Uses createTable instead of a plain ContatoTable so that the row-colouring renderer
        // applies.
        tblColaboradores =
                tblColaboradores = createTable();
        btnArquivoEntrada = new ContatoButton();
        chcSelecionarColaboradores = new ContatoCheckBox();
        btnSelecionarColaboradores = new ContatoButton();
        contatoLabel1 = new ContatoLabel();
        txtDataRemessa = new ContatoDateTextField();
        contatoPanel1 = new ContatoPanel();
        btnArquivoRetorno = new ContatoButton();
        jScrollPane2 = new JScrollPane();
        tblColaboradoresRetorno = new ContatoTable();
        contatoButton1 = new ContatoButton();

        setLayout(new GridBagLayout());

        // Placeholder model of four empty rows and four titles; initTable swaps it out once the
        // constructor calls it.
        tblColaboradores.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane1.setViewportView(tblColaboradores);

        // The collaborator table sits at grid row 3, spanning four columns and taking all extra
        // space, below the buttons on row 2 and the date field on row 1.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel2.add(jScrollPane1, gridBagConstraints);

        btnArquivoEntrada.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnArquivoEntrada.setText("Arquivo de Entrada");
        btnArquivoEntrada.setMaximumSize(new Dimension(150, 20));
        btnArquivoEntrada.setMinimumSize(new Dimension(150, 20));
        btnArquivoEntrada.setPreferredSize(new Dimension(150, 20));
        btnArquivoEntrada.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnArquivoEntradaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        contatoPanel2.add(btnArquivoEntrada, gridBagConstraints);

        chcSelecionarColaboradores.setText("Selecionar Colaboradores");
        chcSelecionarColaboradores.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                chcSelecionarColaboradoresActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        contatoPanel2.add(chcSelecionarColaboradores, gridBagConstraints);

        btnSelecionarColaboradores.setIcon(new ImageIcon(ImageProviderFact.get().getImageSelectAny()));
        btnSelecionarColaboradores.setText("Sel. Colaboradores");
        btnSelecionarColaboradores.setMaximumSize(new Dimension(150, 20));
        btnSelecionarColaboradores.setMinimumSize(new Dimension(150, 20));
        btnSelecionarColaboradores.setPreferredSize(new Dimension(150, 20));
        btnSelecionarColaboradores.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnSelecionarColaboradoresActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        contatoPanel2.add(btnSelecionarColaboradores, gridBagConstraints);

        contatoLabel1.setText("Data Remessa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtDataRemessa, gridBagConstraints);

        // The first tab groups the date field, the generate button, the selection controls and the
        // table.
        contatoTabbedPane1.addTab("Arquivo de Entrada - Visualizar Dados", contatoPanel2);

        btnArquivoRetorno.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnArquivoRetorno.setText("Arquivo de Retorno");
        btnArquivoRetorno.setMaximumSize(new Dimension(150, 20));
        btnArquivoRetorno.setMinimumSize(new Dimension(150, 20));
        btnArquivoRetorno.setPreferredSize(new Dimension(150, 20));
        btnArquivoRetorno.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnArquivoRetornoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        contatoPanel1.add(btnArquivoRetorno, gridBagConstraints);

        tblColaboradoresRetorno.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane2.setViewportView(tblColaboradoresRetorno);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(jScrollPane2, gridBagConstraints);

        contatoButton1.setIcon(new ImageIcon(ImageProviderFact.get().getImagePrint()));
        contatoButton1.setText("Imprimir Retorno");
        contatoButton1.setMaximumSize(new Dimension(150, 20));
        contatoButton1.setMinimumSize(new Dimension(150, 20));
        contatoButton1.setPreferredSize(new Dimension(150, 20));
        contatoButton1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                contatoButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoButton1, gridBagConstraints);

        contatoTabbedPane1.addTab("Arquivo de Retorno", contatoPanel1);

        // The tabbed pane is the panel's only direct child; it spans three columns, stretches both
        // ways and has a 10-pixel top inset.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);
    }// </editor-fold>
    //GEN-END:initComponents

    private void btnArquivoEntradaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnArquivoEntradaActionPerformed
        // Generation, with its date and file checks, is done in buscarColaboradoresArquivoEntrada.
        buscarColaboradoresArquivoEntrada();
    }//GEN-LAST:event_btnArquivoEntradaActionPerformed

    private void chcSelecionarColaboradoresActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chcSelecionarColaboradoresActionPerformed
        // Runs on every toggle, so the selection button appears and disappears with the checkbox.
        liberarSelecaoColaboradores();
    }//GEN-LAST:event_chcSelecionarColaboradoresActionPerformed

    private void btnSelecionarColaboradoresActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSelecionarColaboradoresActionPerformed
        findColaborador();
    }//GEN-LAST:event_btnSelecionarColaboradoresActionPerformed

    private void btnArquivoRetornoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnArquivoRetornoActionPerformed
        efetuarRetornoQualificacao();
    }//GEN-LAST:event_btnArquivoRetornoActionPerformed

    private void contatoButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_contatoButton1ActionPerformed
    }//GEN-LAST:event_contatoButton1ActionPerformed

    private void buscarColaboradoresArquivoEntrada() {

        // The body runs through ThreadExecuteWithWait under a progress message, so the service
        // calls below do not run inside this listener call.
        ExecuteWithWait e = new ExecuteWithWait() {

            @Override
            public void execute() {
                try {

                    // Checked before any dialog opens; with no date the task shows a message,
                    // moves focus to the field and ends without asking for a file.
                    if (txtDataRemessa.getCurrentDate() == null) {
                        DialogsHelper.showInfo("Informe a data da Remessa");
                        txtDataRemessa.requestFocus();
                        return;
                    }

                    Integer dia = DateUtil.dayFromDate(txtDataRemessa.getCurrentDate());
                    Integer mes = DateUtil.monthFromDate(txtDataRemessa.getCurrentDate());
                    Integer ano = DateUtil.yearFromDate(txtDataRemessa.getCurrentDate());

                    // Month and day are padded to two digits, the year is not: for day 5 of month
                    // 3 the name is CADASTRONIS.D followed by the year and then 0305.
                    String nomeArquivo = "CADASTRONIS.D" + ano + ((mes.toString().length() == 1) ? ("0" + mes) : (mes)) + ((dia.toString().length() == 1) ? ("0" + dia) : (dia));

                    // The built name is the suggested name in the save dialog; a null result ends
                    // the task with a message and nothing is generated.
                    File f = ContatoFileChooserUtilities.getDirectoryAndFileToSave(nomeArquivo);
                    if (f == null) {
                        DialogsHelper.showInfo("Primeiro, selecione um diretorio para salvar o arquivo.");
                        return;
                    }

                    List colaboradores = new ArrayList();
                    // Unchecked: the service lists the collaborators for the logged company.
                    // Checked: the table's rows are used as they stand.
                    if (!chcSelecionarColaboradores.isSelected()) {
                        CoreRequestContext request = new CoreRequestContext();
                        request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                        colaboradores = (List) CoreServiceFactory.getServiceQualificacaoCadastralCEF().execute(request, "findColaboradoresQualificacaoCef");
                    } else {
                        // In manual mode an empty table stops generation with a message instead of
                        // producing a file with no collaborators.
                        if (tblColaboradores.getObjects().isEmpty()) {
                            DialogsHelper.showInfo("Primeiro, informe os colaboradores na Tabela.");
                            return;
                        }
                        colaboradores = tblColaboradores.getObjects();
                    }

                    // A new request carries everything generation needs: the chosen list, the
                    // target file, the remittance date and the logged company.
                    CoreRequestContext request = new CoreRequestContext();
                    request.setAttribute("colaboradores", colaboradores);
                    request.setAttribute("file", f);
                    request.setAttribute("dataRemessa", txtDataRemessa.getCurrentDate());
                    request.setAttribute("empresa", StaticObjects.getLogedEmpresa());

                    // The success message is shown only if this call returns without throwing
                    // ExceptionService.
                    CoreServiceFactory.getServiceQualificacaoCadastralCEF().execute(request, "gerarArquivoQualificacaoCef");
                    DialogsHelper.showInfo("ARQUIVO GERADO COM SUCESSO");

                } catch (ExceptionService ex) {
                    // Any ExceptionService from either service call ends here; it is logged with
                    // its stack trace and its message is shown as an error.
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        };
        // The text is the message shown while the task runs.
        ThreadExecuteWithWait.execute(e, "Criando Arquivo Qualificação CEF...!");
    }

    private ContatoTable createTable() {

        return new ContatoTable() {

            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                // Lets the default renderer set up the cell first, then only its background is
                // changed.
                Component comp = super.prepareRenderer(renderer, row, column);
                // The view row can differ from the model row once the table is sorted, so the
                // object is looked up by model index.
                int aux = convertRowIndexToModel(row);
                Colaborador c = (Colaborador) getObject(aux);
                // An unselected row with a collaborator whose sexo equals a boxed short 0 gets
                // white; other unselected rows keep the renderer's colour; selected rows and rows
                // with no object get dark gray.
                if ((c != null) && (!isLineSelected(row))) {
                    if (c.getSexo().equals((short) 0)) {
                        comp.setBackground(Color.white);
                    }
                } else {
                    comp.setBackground(Color.DARK_GRAY);
                }
                return comp;
            }

            // Linear scan of the view indexes in the selection, compared against the view row
            // passed to prepareRenderer.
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

    private void visualizarDados() {

        ExecuteWithWait e = new ExecuteWithWait() {

            @Override
            public void execute() {
                try {

                    // Sent with an empty request, so unlike generation no empresa attribute is
                    // set.
                    List colaboradores = (List) CoreServiceFactory.getServiceQualificacaoCadastralCEF().execute(new CoreRequestContext(), "findColaboradoresQualificacaoCef");
                    // Appends the returned collaborators to the rows already in the table.
                    tblColaboradores.addRows(colaboradores, false);

                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        };
        ThreadExecuteWithWait.execute(e, "Visualizando Dados...!");
    }

    private void liberarSelecaoColaboradores() {
        // The button is visible exactly when the checkbox is selected.
        if (chcSelecionarColaboradores.isSelected()) {
            btnSelecionarColaboradores.setVisible(true);
        } else {
            btnSelecionarColaboradores.setVisible(false);
        }
    }

    private void findColaborador() {
        // Set when any picked collaborator is already in the table, so that one message covers all
        // duplicates.
        boolean msg = false;
        // Opens the collaborator finder; a null or empty result leaves the table unchanged.
        List lista = FinderFrame.find(CoreDAOFactory.getInstance().getDAOColaborador());
        if ((lista != null) && (!lista.isEmpty())) {
            List aux = new ArrayList();
            for (Object o : lista) {
                Colaborador c = (Colaborador) o;
                // naoCompoeTabela returns true when the collaborator is already present, so only
                // new ones reach aux. Example: table holds A, finder returns A and B, so aux is
                // [B] and the message is shown once.
                if (!naoCompoeTabela(c)) {
                    aux.add(c);
                } else {
                    msg = true;
                }
            }
            if (msg) {
                DialogsHelper.showInfo("Alguns colaboradores já se encontram na Tabela.");
            }
            // Only the filtered list is added, so a collaborator never appears twice through this
            // path.
            this.tblColaboradores.addRows(aux, true);
        }
    }

    /**
     * Returns true as soon as a row equals c under Colaborador.equals, and false after checking
     * every row, including when the table is empty.
     */
    private boolean naoCompoeTabela(Colaborador c) {
        boolean retValue = false;

        for (Object o : tblColaboradores.getObjects()) {
            Colaborador colaborador = (Colaborador) o;
            if (colaborador.equals(c)) {
                return true;
            }
        }
        return retValue;
    }

    private void initTable() {
        // Starts with an empty list; rows arrive through findColaborador or addRows.
        tblColaboradores.setModel(new QualificacaoCadastralTableModel(new ArrayList()));
        tblColaboradores.setColumnModel(new QualificacaoCadastralColumnModel());
        tblColaboradores.setAutoKeyEventListener(true);
        tblColaboradores.setReadWrite();
        tblColaboradores.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent evt) {
                // Reacts to a right-button click that is not a double click by showing a one-item
                // popup at the mouse position.
                if (evt.getClickCount() != 2 && evt.getButton() == MouseEvent.BUTTON3) {
                    tblColaboradorMouseClickedAct(evt);
                }
            }

            private void openDialog() {
                // Acts on the current selection from getSelectedRow, not on the point clicked, and
                // converts the view index to the model index before the lookup.
                int row = tblColaboradores.convertRowIndexToModel(tblColaboradores.getSelectedRow());
                if (row >= 0) {
                    Colaborador c = (Colaborador) ((QualificacaoCadastralTableModel) tblColaboradores.getModel()).getObject(row);
                    // Opens the collaborator screen with this object as current, passing state 0
                    // to LinkClass.
                    MenuDispatcher.gotToResource(new LinkClass(ColaboradorFrame.class).setCurrentObject(c).setState(0));
                }
            }

            private void tblColaboradorMouseClickedAct(MouseEvent evt) {
                // A new popup is built on each qualifying click, and its one item calls
                // openDialog.
                JPopupMenu j = new JPopupMenu();
                JMenuItem jm = new JMenuItem("Ver Colaborador");
                jm.addActionListener(new ActionListener() {

                    @Override
                    public void actionPerformed(ActionEvent e) {
                        openDialog();
                    }
                });
                j.add(jm);
                j.show(tblColaboradores, evt.getX(), evt.getY());
            }
        });
    }

    private void efetuarRetornoQualificacao() {
        // Asks for the return file to load and places it, along with the logged company, in a
        // request under the keys file and empresa.
        File f = ContatoFileChooserUtilities.getFileToLoad();

        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("file", f);
        request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
    }
}
