/*
 * Panel that lists own-issued invoices cleared for DANFE printing, each with a checkbox, and
 * generates boletos for the titles of the checked ones. Rows come either from the screen currently
 * open in the main window (a billing batch or the invoice screen) or from a list passed in.
 * Pressing the button collects the titles of each checked invoice's payment entries and reloads
 * each one from the database. It then passes them to the boleto utility with the session's
 * options, user and company, shows any errors and opens the files produced.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.auxiliar;

import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.LoteFaturamentoNFe;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo.ExceptionGeracaoBoletos;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.service.impl.boletotitulo.ResultProcessGerBol;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;

import contato.exception.ContatoOpenToolsException;
import contato.swing.ContatoButton;
import contato.swing.ContatoDialog;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.util.ContatoOpenToolsUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.componentesestnota.model.NotaPropriaNFeColumnModel;
import mentor.gui.frame.estoque.componentesestnota.model.NotaPropriaNFeTableModel;
import mentor.gui.frame.fiscal.notafiscalpropria.NotaFiscalPropriaFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.lotefaturamentonfe.LoteFaturamentoNFeFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;
import mentorcore.utilities.CoreUtilityFactory;

public class EmitirBoletoNotaPropriaFrame extends javax.swing.JPanel {

    private static final TLogger logger = TLogger.get(EmitirBoletoNotaPropriaFrame.class);

    /**
     * Reads the invoices from whatever screen the main window shows at construction time, and any
     * other screen yields an empty table. initTable must run before preencherTabela so rows go
     * into the NFe table model and not the placeholder.
     */
    public EmitirBoletoNotaPropriaFrame() {
        initComponents();
        initTable();
        preencherTabela(getNotas());
        // The ACCESS marker of the other panels the menu opens: the menu's state management leaves
        // this panel alone, so its button stays enabled in the state it issues from.
        putClientProperty("ACCESS", -10);
    }

    /**
     * Fills the table from the given list instead, and unlike the no-argument constructor sets no
     * client property.
     */
    public EmitirBoletoNotaPropriaFrame(List notas) {
        initComponents();
        initTable();
        preencherTabela(notas);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoPanel1 = new contato.swing.ContatoPanel();
        btnEmitirBoleto = new contato.swing.ContatoButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblNotas = new contato.swing.ContatoTable();
        contatoLabel1 = new contato.swing.ContatoLabel();

        setLayout(new java.awt.GridBagLayout());

        btnEmitirBoleto.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnEmitirBoleto.setText("Emitir Boleto");
        btnEmitirBoleto.setMinimumSize(new java.awt.Dimension(130, 20));
        btnEmitirBoleto.setPreferredSize(new java.awt.Dimension(130, 20));
        btnEmitirBoleto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEmitirBoletoActionPerformed(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        contatoPanel1.add(btnEmitirBoleto, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 0);
        add(contatoPanel1, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(375, 275));

        // Placeholder model only; initTable replaces both the model and the column model right
        // after this method returns.
        tblNotas.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblNotas);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(jScrollPane1, gridBagConstraints);

        contatoLabel1.setText("Selecione as notas que vão ser gerados boletos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(contatoLabel1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Both handlers simply forward to emitirBoletos.
     */
    private void btnEmitirBoletoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEmitirBoletoActionPerformed
        btnExportarArquivosActionPerformed();
    }//GEN-LAST:event_btnEmitirBoletoActionPerformed

    private void btnExportarArquivosActionPerformed() {

        emitirBoletos();

    }

    /**
     * Returns the notes of the current LoteFaturamentoNFe when a batch screen is open (empty if
     * none is selected or it has none). It returns the list held by the invoice screen when that
     * screen is open, and an empty list otherwise.
     */
    private List getNotas() {
        List notas = new ArrayList();
        BasePanel base = ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent());

        if (base instanceof LoteFaturamentoNFeFrame) {
            LoteFaturamentoNFe lote = (LoteFaturamentoNFe) base.getCurrentObject();
            if (lote != null) {
                if (lote.getNotasFiscais() != null) {
                    notas = lote.getNotasFiscais();
                }
            }
        } else if (base instanceof NotaFiscalPropriaFrame) {
            notas = base.getList();
        }
        return notas;
    }

    /**
     * Shows the panel in a modal 600 by 400 dialog centred on screen; because it is modal,
     * setVisible blocks until the user closes it.
     */
    public static void showDialog(List notas) {
        EmitirBoletoNotaPropriaFrame imp = new EmitirBoletoNotaPropriaFrame();
        ContatoDialog cd = new ContatoDialog(MainFrame.getInstance());
        cd.setTitle("Exportação de NFe");
        cd.setModal(true);
        cd.setContentPane(imp);
        cd.setSize(600, 400);
        cd.setLocationRelativeTo(null);
        cd.setVisible(true);
    }

    /**
     * Each row is an Object[] holding the invoice and its checked flag, as built by
     * preencherTabela. Titles are reloaded by primary key so the boleto step works on their stored
     * state rather than the instances reached through the invoice. If any lookup fails, an error
     * is shown and no boleto is generated for any invoice.
     */
    private void emitirBoletos() {
        List<Titulo> titulos = new ArrayList<Titulo>();
        List<Titulo> titulosAtualizados = new ArrayList<Titulo>();
        for (Object o : tblNotas.getObjects()) {
            Object[] n = (Object[]) o;
            if ((Boolean) n[1]) {
                NotaFiscalPropria nota = (NotaFiscalPropria) n[0];
                // Every payment entry of a checked invoice contributes all of its titles.
                for (InfPagamentoNfPropria i : nota.getInfPagamentoNfPropria()) {
                    titulos.addAll(i.getTitulos());
                }
            }
        }
        try {
            for (Titulo t : titulos) {
                Titulo tituloAtualizado = (Titulo) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOTitulo(), t.getIdentificador());
                titulosAtualizados.add(tituloAtualizado);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao carregar os Títulos atualizados!");
            return;
        }
        goToCreateBoleto(titulosAtualizados);
    }

    /**
     * Errors listed in the result are shown but do not stop the rest, and any output files
     * produced are still opened one by one through ContatoOpenToolsUtilities. A generation
     * failure, or a failure to open a file, is logged and its message shown, and the files after
     * it are not opened.
     */
    private void goToCreateBoleto(List titulos) {
        try {
            ResultProcessGerBol r;
            // Takes the financial options, user, user group and logged company from StaticObjects,
            // so the session must have them set before a boleto is issued.
            r = CoreUtilityFactory.getUtilityBoleto().converterSalvarEGerarBoletoTitulo(titulos, StaticObjects.getOpcaoFinanceira(),
                     StaticObjects.getUsuario(), StaticObjects.getGrupoUsuario(), StaticObjects.getLogedEmpresa());
            if (r.hasErrors()) {
                DialogsHelper.showBigInfo(r.getErrosGerados().toString());
            }

            if (r.getDataOutput() != null && !r.getDataOutput().isEmpty()) {
                for (DataOutputBI dataOut : r.getDataOutput()) {
                    if (dataOut.getFile() != null) {
                        ContatoOpenToolsUtilities.openFile(dataOut.getFile().getAbsolutePath());
                    }
                }
            }
        } catch (ExceptionGeracaoBoletos | ContatoOpenToolsException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Keeps only NotaFiscalPropria objects whose liberarImpDanfe is 1; other objects and unflagged
     * invoices get no row. Each kept invoice becomes a pre-checked row {invoice, true}, which
     * emitirBoletos reads back by position. Example: three invoices flagged 1, 0 and null produce
     * a single row.
     */
    public void preencherTabela(List notas) {
        List aux = new ArrayList();
        for (Object o : notas) {
            if (o instanceof NotaFiscalPropria) {
                NotaFiscalPropria n = (NotaFiscalPropria) o;
                if (n != null) {
                    if (n.getLiberarImpDanfe() != null && n.getLiberarImpDanfe() == (short) 1) {
                        Object[] ob = new Object[2];
                        ob[0] = o;
                        ob[1] = true;
                        aux.add(ob);
                    }
                }
            }
        }
        tblNotas.addRows(aux, true);
    }

    /**
     * Must run after initComponents, which installs a placeholder model, and before
     * preencherTabela adds rows.
     */
    private void initTable() {
        tblNotas.setModel(new NotaPropriaNFeTableModel(null));
        tblNotas.setColumnModel(new NotaPropriaNFeColumnModel());
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoButton btnEmitirBoleto;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoPanel contatoPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private contato.swing.ContatoTable tblNotas;
    // End of variables declaration//GEN-END:variables
}
