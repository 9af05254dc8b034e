/*
 * Provides a modal dialog that lets the user look up invoices by type, series and number range,
 * then pick titles from them. A search calls the invoice service and fills the invoice table. A
 * click on an invoice loads every title from its payment entries into the title table and selects
 * them. Selecting a title highlights the invoice it came from. Ok stores the selected titles in
 * the titulos field and Cancel stores an empty list. showDialog reads that field once the modal
 * dialog is disposed and returns it.
 */
package mentor.gui.frame.financeiro.titulo;

import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.InfPagamentoNfTerceiros;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.financeiro.titulo.findTituloFromNFModel.FindTituloNotaColumnModel;
import mentor.gui.frame.financeiro.titulo.findTituloFromNFModel.FindTituloNotaTableModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.TituloColunModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.TituloTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class FindTituloFromNFFrame extends JDialog implements MouseListener {

    private TLogger logger = TLogger.get(FindTituloFromNFFrame.class);
    /**
     * Holds the dialog's result, which showDialog returns. It starts empty, so closing the window
     * without Ok or Cancel also yields an empty list. btnOkActionPerformed replaces it with the
     * selected titles.
     */
    List titulos = new ArrayList();

    /**
     * Creates new form FindTituloFromNFFrame
     */
    public FindTituloFromNFFrame(Frame parent, boolean modal) {
        // initFields must run after initComponents, because it replaces the placeholder table
        // models created there and attaches the listeners to those tables.
        super(parent, modal);
        initComponents();
        initFields();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        groupTipoNota = new ContatoButtonGroup();
        jScrollPane1 = new JScrollPane();
        tblTitulos = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        btnOk = new ContatoButton();
        btnCancelar = new ContatoButton();
        contatoPanel2 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtNrInicial = new ContatoIntegerTextField();
        txtNrFinal = new ContatoIntegerTextField();
        contatoLabel3 = new ContatoLabel();
        txtSerie = new ContatoTextField();
        contatoPanel3 = new ContatoPanel();
        rdbNFPropria = new ContatoRadioButton();
        rdbNFTerceiros = new ContatoRadioButton();
        btnPesquisar = new ContatoSearchButton();
        jScrollPane2 = new JScrollPane();
        tblNotas = new ContatoTable();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new GridBagLayout());

        jScrollPane1.setMinimumSize(new Dimension(452, 275));

        // Builds a placeholder model with four empty rows. initFields swaps it for the title model
        // before the dialog is shown.
        tblTitulos.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblTitulos);

        // The title table sits in grid column 4 of row 3 and the invoice table sits in column 0 of
        // the same row, each spanning four columns. The two tables therefore appear side by side,
        // and the left inset of 3 separates them.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        getContentPane().add(jScrollPane1, gridBagConstraints);

        btnOk.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnOk.setText("Ok");
        btnOk.setMinimumSize(new Dimension(120, 18));
        btnOk.setPreferredSize(new Dimension(120, 18));
        btnOk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnOkActionPerformed(evt);
            }
        });

        btnCancelar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnCancelar.setText("Cancelar");
        btnCancelar.setMinimumSize(new Dimension(120, 18));
        btnCancelar.setPreferredSize(new Dimension(120, 18));
        btnCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });

        GroupLayout contatoPanel1Layout = new GroupLayout(contatoPanel1);
        contatoPanel1.setLayout(contatoPanel1Layout);
        contatoPanel1Layout.setHorizontalGroup(
            contatoPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 240, Short.MAX_VALUE)
            .addGroup(contatoPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(contatoPanel1Layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(btnOk, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(btnCancelar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE)))
        );
        contatoPanel1Layout.setVerticalGroup(
            contatoPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 18, Short.MAX_VALUE)
            .addGroup(contatoPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(contatoPanel1Layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addGroup(contatoPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(btnOk, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnCancelar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(0, 0, Short.MAX_VALUE)))
        );

        // The Ok/Cancel panel goes in row 4 and spans all eight columns, below both tables.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 8;
        getContentPane().add(contatoPanel1, gridBagConstraints);

        contatoLabel1.setText("Nr. Inicial");

        contatoLabel2.setText("Série");

        contatoLabel3.setText("Nr. Final");

        txtSerie.setMinimumSize(new Dimension(80, 18));
        txtSerie.setPreferredSize(new Dimension(80, 18));

        GroupLayout contatoPanel2Layout = new GroupLayout(contatoPanel2);
        contatoPanel2.setLayout(contatoPanel2Layout);
        contatoPanel2Layout.setHorizontalGroup(
            contatoPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 226, Short.MAX_VALUE)
            .addGroup(contatoPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(contatoPanel2Layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addGroup(contatoPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(contatoPanel2Layout.createSequentialGroup()
                        .addComponent(contatoLabel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(48, 48, 48)
                        .addComponent(contatoLabel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(contatoLabel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(contatoPanel2Layout.createSequentialGroup()
                        .addComponent(txtSerie, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(3, 3, 3)
                        .addComponent(txtNrInicial, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(3, 3, 3)
                        .addComponent(txtNrFinal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addGap(0, 0, Short.MAX_VALUE)))
        );
        contatoPanel2Layout.setVerticalGroup(
            contatoPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 36, Short.MAX_VALUE)
            .addGroup(contatoPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(contatoPanel2Layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addGroup(contatoPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(contatoLabel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(contatoLabel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(contatoLabel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGroup(contatoPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(txtSerie, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(txtNrInicial, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(txtNrFinal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(0, 0, Short.MAX_VALUE)))
        );

        // No grid position is set here, so GridBagLayout places this panel using its RELATIVE
        // defaults.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 8;
        getContentPane().add(contatoPanel2, gridBagConstraints);

        // Both radio buttons share one group, so only one invoice type can be chosen. The search
        // reads only rdbNFPropria, so any state other than "own" is treated as third-party.
        groupTipoNota.add(rdbNFPropria);
        rdbNFPropria.setText("NF. Própria");

        groupTipoNota.add(rdbNFTerceiros);
        rdbNFTerceiros.setText("NF. Terceiros");

        GroupLayout contatoPanel3Layout = new GroupLayout(contatoPanel3);
        contatoPanel3.setLayout(contatoPanel3Layout);
        contatoPanel3Layout.setHorizontalGroup(
            contatoPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 220, Short.MAX_VALUE)
            .addGroup(contatoPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(contatoPanel3Layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(rdbNFPropria, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(rdbNFTerceiros, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE)))
        );
        contatoPanel3Layout.setVerticalGroup(
            contatoPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 24, Short.MAX_VALUE)
            .addGroup(contatoPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(contatoPanel3Layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addGroup(contatoPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(rdbNFPropria, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(rdbNFTerceiros, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(0, 0, Short.MAX_VALUE)))
        );

        // The type selector goes in row 1 and the search button in row 2, both spanning all eight
        // columns above the tables.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 8;
        getContentPane().add(contatoPanel3, gridBagConstraints);

        btnPesquisar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 8;
        getContentPane().add(btnPesquisar, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(452, 275));

        // Builds a placeholder model for the invoice table, which initFields later replaces.
        tblNotas.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblNotas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        getContentPane().add(jScrollPane2, gridBagConstraints);

        // pack sizes the dialog to its preferred layout, but showDialog then overrides the size
        // with the main window's maximum screen size.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * The generated handlers only forward to the argument-less methods that hold the behaviour.
     */
    private void btnCancelarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
        btnCancelarActionPerformed();
    }//GEN-LAST:event_btnCancelarActionPerformed

    private void btnOkActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnOkActionPerformed
        btnOkActionPerformed();
    }//GEN-LAST:event_btnOkActionPerformed

    private void btnPesquisarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesquisarActionPerformed
        btnPesquisarActionPerformed();
    }//GEN-LAST:event_btnPesquisarActionPerformed

    /**
     * setVisible blocks until the modal dialog is disposed by Ok or Cancel, or closed by the
     * window button. Only after that is titulos read, so the value returned reflects the button
     * that closed the dialog. setLocationRelativeTo(null) centres the dialog on the screen.
     */
    public static List showDialog() {
        FindTituloFromNFFrame dialog = new FindTituloFromNFFrame(MainFrame.getInstance(), true);
        dialog.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        return dialog.titulos;
    }

    private void btnCancelarActionPerformed() {
        // Cancelar returns an empty result, while Ok returns only the selected ones.
        titulos = new ArrayList();
        dispose();
    }

    private void initFields() {
        // Installs the real models and column models over the placeholders, both created with a
        // null initial list.
        tblTitulos.setModel(new TituloTableModel(null));
        tblTitulos.setColumnModel(new TituloColunModel());

        // Own invoices are preselected, so a search made without touching the radio buttons sends
        // type 0.
        rdbNFPropria.setSelected(Boolean.TRUE);

        tblNotas.setModel(new FindTituloNotaTableModel(null));
        tblNotas.setColumnModel(new FindTituloNotaColumnModel());
        // Clicks on the invoice table reach mouseClicked, which loads that invoice's titles.
        tblNotas.addMouseListener(this);

        // Whenever the title selection changes, the listener clears the invoice selection and
        // scans the invoice rows for the object equal to the selected title's invoice. That
        // invoice is reached through InfPagamentoNfPropria for own invoices or through
        // InfPagamentoNfTerceiros for third-party ones. Example: with invoice rows A, B and C, and
        // a title whose third-party invoice equals B, index becomes 1 and only row 1 is selected.
        // Selecting a row in code does not fire mouseClicked, so the title list is not reloaded by
        // this.
        tblTitulos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent lse) {
                Titulo n = (Titulo) tblTitulos.getSelectedObject();
                tblNotas.clearSelection();
                if (n != null) {
                    int index = -1;
                    int counter = 0;
                    for (Object o : tblNotas.getObjects()) {
                        if (((n.getInfPagamentoNfPropria() != null) && o.equals(n.getInfPagamentoNfPropria().getNotaFiscalPropria()))
                                || ((n.getInfPagamentoNfTerceiros() != null) && o.equals(n.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros()))) {
                            // When no invoice matches, index stays -1 and no invoice row is
                            // selected.
                            index = counter;
                            break;
                        }
                        counter++;
                    }
                    if (index >= 0) {
                        tblNotas.setSelectRows(index, index);
                    }
                }
            }
        });
    }

    private void btnOkActionPerformed() {
        // The result is whatever the title table reports as selected at the moment Ok is pressed.
        titulos = tblTitulos.getSelectedObjects();
        dispose();
    }

    private void btnPesquisarActionPerformed() {
        // The search runs inside ExecuteWithWait, started by ThreadExecuteWithWait. Each
        // validation failure shows an error, focuses the field at fault and returns without
        // querying. Both numbers are required, and the final number must not be below the initial
        // one: 10 to 5 is rejected, 5 to 5 is accepted. The series text is sent as typed, without
        // any check.
        ExecuteWithWait e = new ExecuteWithWait() {

            @Override
            public void execute() {
                try {
                    if (txtNrInicial.getInteger() == null) {
                        DialogsHelper.showError("Informe o nr. da nota inicial.");
                        txtNrInicial.requestFocus();
                        return;
                    } else if (txtNrFinal.getInteger() == null) {
                        DialogsHelper.showError("Informe o nr. da nota final.");
                        txtNrFinal.requestFocus();
                        return;

                    } else if (txtNrFinal.getInteger() < txtNrInicial.getInteger()) {
                        DialogsHelper.showError("Nr. da nota final deve ser maior ou igual ao nr. da Nota Inicial.");
                        txtNrFinal.requestFocus();
                        return;

                    } else {
                        CoreRequestContext request = new CoreRequestContext();
                        request.setAttribute("serie", txtSerie.getText());
                        request.setAttribute("nrInicial", txtNrInicial.getInteger());
                        request.setAttribute("nrFinal", txtNrFinal.getInteger());

                        // 0 = own invoice, 1 = third-party invoice
                        Integer tipoNFe;
                        if (rdbNFPropria.isSelected()) {
                            tipoNFe = 0;
                        } else {
                            tipoNFe = 1;
                        }

                        request.setAttribute("tipoNF", tipoNFe);

                        // One service operation, "findNotaSerieNumeroTipo", serves both invoice
                        // types, which are told apart by the "tipoNF" attribute. Its result is
                        // cast to List.
                        List tit = (List) ServiceFactory.getServiceNotaFiscalPropria().execute(request, "findNotaSerieNumeroTipo");

                        // A null or empty result shows "Nota não encontrada." and leaves the
                        // invoice table unchanged. Otherwise the found invoices are given to the
                        // invoice table.
                        if ((tit != null) && (tit.size() > 0)) {
                            initialize(tit, tipoNFe);
                            tblNotas.addRows(tit, false);
                        } else {
                            DialogsHelper.showError("Nota não encontrada.");
                        }
                    }

                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao pesquisar as notas fiscais.");
                }
            }
        };

        ThreadExecuteWithWait.execute(e);
    }

    private void initialize(List tit, Integer tipoNFe)
            throws ExceptionService {
        if (tipoNFe.intValue() == 0) {
        }
    }

    /**
     * Each click on the invoice table reads its selected object. When that object is not a
     * NotaFiscalPropria it is cast to NotaFiscalTerceiros, and this includes null when no row is
     * selected. The null cast succeeds, and getTitulosAllNFeTerceiros then returns an empty list.
     */
    public void mouseClicked(MouseEvent e) {
        if (e.getSource() == tblNotas) {
            List aux = new ArrayList();
            Object nota = tblNotas.getSelectedObject();
            if (nota instanceof NotaFiscalPropria) {
                aux.addAll(getTitulosAllNFePropria((NotaFiscalPropria) nota));
            } else {
                aux.addAll(getTitulosAllNFeTerceiros((NotaFiscalTerceiros) nota));
            }

            tblTitulos.addRows(aux, false);
            // Selects the range from row 0 to the row count, which covers every loaded title. This
            // in turn fires the title selection listener, which highlights the matching invoice.
            tblTitulos.setSelectRows(0, tblTitulos.getObjects().size());
        }
    }

    /**
     * MouseListener requires these methods, and only clicks are handled.
     */
    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    /**
     * Flattens the titles of every payment entry of the invoice into one list, in iteration order.
     * Example: two entries with 2 and 3 titles give 5 titles. A null invoice gives an empty list.
     * The local list shadows the titulos field and does not change the dialog's result.
     */
    private List<Titulo> getTitulosAllNFePropria(NotaFiscalPropria vo) {
        List<Titulo> titulos = new ArrayList<Titulo>();
        if (vo != null) {
            for (InfPagamentoNfPropria i : vo.getInfPagamentoNfPropria()) {
                for (Titulo t : i.getTitulos()) {
                    titulos.add(t);
                }
            }
        }
        return titulos;
    }

    /**
     * Works the same way as the own-invoice version but walks the third-party payment entries. A
     * null invoice again gives an empty list.
     */
    private List<Titulo> getTitulosAllNFeTerceiros(NotaFiscalTerceiros vo) {
        List<Titulo> titulos = new ArrayList<Titulo>();
        if (vo != null) {
            for (InfPagamentoNfTerceiros i : vo.getInfPagamentoNfTerceiros()) {
                for (Titulo t : i.getTitulos()) {
                    titulos.add(t);
                }
            }
        }
        return titulos;
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoButton btnCancelar;
    private ContatoButton btnOk;
    private ContatoSearchButton btnPesquisar;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoButtonGroup groupTipoNota;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoRadioButton rdbNFPropria;
    private ContatoRadioButton rdbNFTerceiros;
    /**
     * Rows hold NotaFiscalPropria or NotaFiscalTerceiros objects, depending on the type that was
     * searched.
     */
    private ContatoTable tblNotas;
    /**
     * Rows hold Titulo objects. The selection listener and btnOkActionPerformed both read this
     * table's selection.
     */
    private ContatoTable tblTitulos;
    private ContatoIntegerTextField txtNrFinal;
    private ContatoIntegerTextField txtNrInicial;
    private ContatoTextField txtSerie;
    // End of variables declaration//GEN-END:variables
}
