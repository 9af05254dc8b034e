/*
 * Shows a modal dialog listing titles and lets the user set one value on every open title at once.
 * Each list element is a HashMap holding a Titulo under "TITULO" and a Short flag under
 * "TITULO_BAIXADO". showDialog builds the dialog, keeps the caller's list in the static auxDados
 * and blocks on the modal setVisible until a button disposes the dialog. Aplicar writes the typed
 * value into each Titulo whose flag is 0 and into its LancamentoCtbGerencial entries, then reloads
 * the table. showDialog returns the list after Confirmar, or null after Cancelar.
 */
package mentor.gui.frame.financeiro.titulo.atualizarvalores;

import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.ImageIcon;

import mentor.gui.frame.financeiro.titulo.atualizarvalores.model.AtualizarValoresColumnModel;
import mentor.gui.frame.financeiro.titulo.atualizarvalores.model.AtualizarValoresTableModel;

public class AtualizarValoresFrame extends javax.swing.JDialog {

    private static TLogger logger = TLogger.get(AtualizarValoresFrame.class);

    /**
     * Shared by showDialog and the button handlers and read back as showDialog's result. It is the
     * caller's own list, so values set by Aplicar land on the caller's Titulo objects. Being
     * static, a second dialog opened before the first returns would replace it.
     */
    private static List auxDados = new ArrayList();

    /**
     * initTable must run before addRows so the rows go into AtualizarValoresTableModel rather than
     * the placeholder model set in initComponents.
     */
    public AtualizarValoresFrame(List dados) {
        initComponents();
        initTable();
        tblTitulos.addRows(dados, true);
    }

    /**
     * Grid layout: the label sits at row 0 and the value field at row 1 of column 0, Aplicar spans
     * rows 0 and 1 in column 1, the table takes row 4 and the Confirmar/Cancelar panel row 5.
     */
    private void initComponents() {

        contatoLabel1 = new contato.swing.ContatoLabel();
        btnAplicar = new contato.swing.ContatoButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblTitulos = new contato.swing.ContatoTable();
        contatoPanel1 = new contato.swing.ContatoPanel();
        btnConfirmar = new contato.swing.ContatoButton();
        btnCancelar = new contato.swing.ContatoButton();
        txtValor = new contato.swing.ContatoDoubleTextField();

        getContentPane().setLayout(new GridBagLayout());

        contatoLabel1.setText("Valor");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        getContentPane().add(contatoLabel1, gridBagConstraints);

        btnAplicar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnAplicar.setText("Aplicar");
        btnAplicar.setPreferredSize(new Dimension(120, 20));
        btnAplicar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAplicarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The 18-pixel top inset pushes Aplicar down beside the value field instead of the label.
        gridBagConstraints.insets = new Insets(18, 0, 0, 10);
        getContentPane().add(btnAplicar, gridBagConstraints);

        // Placeholder with four empty columns; initTable replaces both the model and the column
        // model.
        tblTitulos.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        tblTitulos.setMinimumSize(new Dimension(300, 64));
        jScrollPane1.setViewportView(tblTitulos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        getContentPane().add(jScrollPane1, gridBagConstraints);

        btnConfirmar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setPreferredSize(new Dimension(120, 20));
        btnConfirmar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 0, 0, 10);
        contatoPanel1.add(btnConfirmar, gridBagConstraints);

        btnCancelar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnCancelar.setText("Cancelar");
        btnCancelar.setPreferredSize(new Dimension(120, 20));
        btnCancelar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel1.add(btnCancelar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        // Only this row has weights, so it absorbs all leftover space and the rows above keep
        // their preferred height at the top.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        getContentPane().add(txtValor, gridBagConstraints);
    }

    private void btnAplicarActionPerformed(ActionEvent evt) {
        // An ActionEvent cannot be built with a null source, so clicks from btnAplicar always pass
        // this check.
        if (evt.getSource() != null) {
            aplicarValorItens();
        }
    }

    private void btnConfirmarActionPerformed(ActionEvent evt) {
        confirmarAtualizacaoValores();
    }

    private void btnCancelarActionPerformed(ActionEvent evt) {
        cancelAtualizacoesValores();
    }

    /**
     * Starts with an empty list; the seven columns of AtualizarValoresColumnModel match the seven
     * indexes the table model answers.
     */
    private void initTable() {
        tblTitulos.setModel(new AtualizarValoresTableModel(new ArrayList()));
        tblTitulos.setColumnModel(new AtualizarValoresColumnModel());
        tblTitulos.setReadWrite();
    }

    /**
     * Iterates auxDados rather than the table's rows; after showDialog both hold the same list.
     * Example: value 150.0 and rows flagged 0, 1, 0 give the first and third Titulo and every one
     * of their LancamentoCtbGerencial entries the value 150.0, while the second is left as it was.
     */
    private void aplicarValorItens() {
        HashMap h = new HashMap();
        for (Object o : auxDados) {
            h = (HashMap) o;
            Titulo t = (Titulo) h.get("TITULO");
            Short tituloBaixado = (Short) h.get("TITULO_BAIXADO");
            // Each map must hold a non-null TITULO_BAIXADO, since this comparison unboxes the
            // Short.
            if (tituloBaixado == 0) {
                // Every entry receives the full typed value, not a share of it.
                for (LancamentoCtbGerencial l : t.getLancCtbGerencial()) {
                    l.setValor(txtValor.getDouble());
                }
                t.setValor(txtValor.getDouble());
            }
        }
        // Reloads the same list so the Valor column shows the values just written.
        tblTitulos.addRows(auxDados, false);
    }

    /**
     * auxDados is left as it is, so showDialog returns the list with any applied values.
     */
    private void confirmarAtualizacaoValores() {
        this.dispose();
    }

    /**
     * Setting auxDados to null is how showDialog tells its caller the dialog was cancelled.
     */
    private void cancelAtualizacoesValores() {
        auxDados = null;
        this.dispose();
    }

    /**
     * auxDados is assigned after the constructor but before setVisible; because setModal(true)
     * comes first, setVisible blocks until the dialog is disposed, and the return then reads
     * whatever the handler left. A JDialog hides on its close button by default, which also ends
     * the block and returns the list unchanged, as Confirmar does.
     */
    public static Object showDialog(List dados) {
        AtualizarValoresFrame i = new AtualizarValoresFrame(dados);
        auxDados = dados;
        i.setSize(750, 600);
        i.setLocationRelativeTo(null);
        i.setModal(true);
        i.setVisible(true);
        return auxDados;
    }

    private contato.swing.ContatoButton btnAplicar;
    private contato.swing.ContatoButton btnCancelar;
    private contato.swing.ContatoButton btnConfirmar;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoPanel contatoPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private contato.swing.ContatoTable tblTitulos;
    private contato.swing.ContatoDoubleTextField txtValor;
}
