/*
 * Builds a Swing panel where the user picks a range of representative identifiers and prints a
 * client listing for that range. The constructor seeds the range with 0 and 9999999, so an
 * untouched form spans every identifier from 0 up to that ceiling. Typing an id and leaving the
 * field, or pressing a search button, goes through pesquisaRepresentanteInicial or
 * pesquisaRepresentanteFinal, which fetch a Representante and hand it to the matching ToScreen
 * method. The PrintReportListener callbacks then check the range (isValidBeforePrint) and export
 * it, with the closing text from completaFechoRelatorioFrame1, to the report named by getReport
 * (print).
 */
package mentor.gui.frame.pessoas.relatorios;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.HashMap;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * Registers itself through printReportPanel1.setListener in the constructor, so that panel can
 * call back getReport, print and isValidBeforePrint.
 */
public class ListagemClientePorRepresentanteFrame extends JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(ListagemClientePorRepresentanteFrame.class);
    /**
     * Menu node captured once at construction; getReport yields an empty path when it is null.
     */
    private Nodo nodo;
    private ContatoSearchButton btnPesquisaRepresentanteFinal;
    private ContatoSearchButton btnPesquisaRepresentanteInicial;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoPanel contatoPanel1;
    private ContatoLabel lblIdRepresentanteFinal;
    private ContatoLabel lblIdRepresentanteInicial;
    private ContatoLabel lblNomeRepresentanteFinal;
    private ContatoLabel lblNomeRepresentanteInicial;
    private PrintReportPanel printReportPanel1;
    private ContatoLongTextField txtIdRepresentanteFinal;
    private ContatoLongTextField txtIdRepresentanteInicial;
    private ContatoTextField txtNomeRepresentanteFinal;
    private ContatoTextField txtNomeRepresentanteInicial;

    /**
     * initComponents must run first, because every later line dereferences fields it creates.
     */
    public ListagemClientePorRepresentanteFrame() {
        initComponents();
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
        this.putClientProperty("ACCESS", -10);
        txtNomeRepresentanteInicial.setText("Representante não inexistente.");
        txtNomeRepresentanteFinal.setText("Representante não inexistente.");
        // These defaults match the reset values used by representanteInicialToScreen (0) and
        // representanteFinalToScreen (9999999), so an empty form and a failed lookup give the same
        // bounds.
        txtIdRepresentanteInicial.setLong(0L);
        txtIdRepresentanteFinal.setLong(9999999L);
        // Name fields are read-only and are filled only by the lookup methods.
        txtNomeRepresentanteInicial.setEnabled(false);
        txtNomeRepresentanteFinal.setEnabled(false);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        contatoPanel1 = new ContatoPanel();
        lblIdRepresentanteInicial = new ContatoLabel();
        lblIdRepresentanteFinal = new ContatoLabel();
        lblNomeRepresentanteInicial = new ContatoLabel();
        lblNomeRepresentanteFinal = new ContatoLabel();
        txtIdRepresentanteInicial = new ContatoLongTextField();
        txtIdRepresentanteFinal = new ContatoLongTextField();
        txtNomeRepresentanteInicial = new ContatoTextField();
        txtNomeRepresentanteFinal = new ContatoTextField();
        btnPesquisaRepresentanteInicial = new ContatoSearchButton();
        btnPesquisaRepresentanteFinal = new ContatoSearchButton();

        setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 11;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 11;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        contatoPanel1.setMinimumSize(new Dimension(455, 85));
        contatoPanel1.setPreferredSize(new Dimension(455, 85));

        lblIdRepresentanteInicial.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel1.add(lblIdRepresentanteInicial, gridBagConstraints);

        lblIdRepresentanteFinal.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel1.add(lblIdRepresentanteFinal, gridBagConstraints);

        lblNomeRepresentanteInicial.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        contatoPanel1.add(lblNomeRepresentanteInicial, gridBagConstraints);

        lblNomeRepresentanteFinal.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        contatoPanel1.add(lblNomeRepresentanteFinal, gridBagConstraints);

        // Leaving the field runs a primary-key lookup of whatever id was typed.
        txtIdRepresentanteInicial.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdRepresentanteInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        contatoPanel1.add(txtIdRepresentanteInicial, gridBagConstraints);

        txtIdRepresentanteFinal.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdRepresentanteFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 18;
        contatoPanel1.add(txtIdRepresentanteFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtNomeRepresentanteInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtNomeRepresentanteFinal, gridBagConstraints);

        btnPesquisaRepresentanteInicial.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisaRepresentanteInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(btnPesquisaRepresentanteInicial, gridBagConstraints);

        btnPesquisaRepresentanteFinal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisaRepresentanteFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(btnPesquisaRepresentanteFinal, gridBagConstraints);

        // Has no gridx or gridy, so GridBagConstraints.RELATIVE places the selection panel by add
        // order.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoPanel1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * If the lookup throws, the error text replaces the name and the typed id stays unchanged. The
     * id is still used by the range check and by print.
     */
    private void txtIdRepresentanteInicialFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtIdRepresentanteInicialFocusLost
        try {
            pesquisaRepresentanteInicial(txtIdRepresentanteInicial.getLong());
        } catch (ExceptionService ex) {
            txtNomeRepresentanteInicial.setText("Erro ao pesquisar Representante.");
            logger.error(ex.getMessage(), ex);
        }
    }//GEN-LAST:event_txtIdRepresentanteInicialFocusLost

    /**
     * Passes null on purpose: null makes pesquisaRepresentanteInicial open the finder dialog
     * instead of looking up a key.
     */
    private void btnPesquisaRepresentanteInicialActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesquisaRepresentanteInicialActionPerformed
        try {
            pesquisaRepresentanteInicial(null);
        } catch (ExceptionService ex) {
            txtNomeRepresentanteInicial.setText("Erro ao pesquisar Representante.");
            logger.error(ex.getMessage(), ex);
        }
    }//GEN-LAST:event_btnPesquisaRepresentanteInicialActionPerformed

    /**
     * Mirrors the initial handler for the upper bound of the range.
     */
    private void txtIdRepresentanteFinalFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtIdRepresentanteFinalFocusLost
        try {
            pesquisaRepresentanteFinal(txtIdRepresentanteFinal.getLong());
        } catch (ExceptionService ex) {
            txtNomeRepresentanteFinal.setText("Erro ao pesquisar Representante.");
            logger.error(ex.getMessage(), ex);
        }

    }//GEN-LAST:event_txtIdRepresentanteFinalFocusLost

    /**
     * Null selects the finder-dialog path in pesquisaRepresentanteFinal.
     */
    private void btnPesquisaRepresentanteFinalActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesquisaRepresentanteFinalActionPerformed
        try {
            pesquisaRepresentanteFinal(null);
        } catch (ExceptionService ex) {
            txtNomeRepresentanteFinal.setText("Erro ao pesquisar Representante.");
            logger.error(ex.getMessage(), ex);
        }
    }//GEN-LAST:event_btnPesquisaRepresentanteFinalActionPerformed

    /**
     * Report path is the listings directory from CoreReportUtil plus a fixed .jasper file name.
     * With no selected node, print passes an empty path to exportSQL.
     */
    public String getReport() {
        if (nodo != null) {
            return CoreReportUtil.getPathListagens() + "LISTAGEM_CLIENTES_POR_REPRESENTANTE.jasper";
        }
        return "";
    }

    /**
     * Reads both ids straight from the fields, narrows them to int with intValue, and adds the
     * closing text under FECHO. The default 9999999 fits well within int. The name argument is not
     * used, and op is passed unchanged to RelatorioService.exportSQL. An ExceptionService is
     * logged and shown to the user as a dialog instead of being thrown.
     */
    public void print(String name, int op) {
        try {
            HashMap h = new HashMap();
            h.put("ID_REPRESENTANTE_INICIAL", txtIdRepresentanteInicial.getLong().intValue());
            h.put("ID_REPRESENTANTE_FINAL", txtIdRepresentanteFinal.getLong().intValue());
            h.put("FECHO", completaFechoRelatorioFrame1.getResult());
            RelatorioService.exportSQL(getReport(), h, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * The two null checks must come before the comparison, because auto-unboxing a null Long would
     * throw NullPointerException. For example, initial 50 and final 10 is rejected and focus moves
     * to the initial field. Equal bounds such as 10 and 10 pass.
     */
    public boolean isValidBeforePrint(String name) {
        if (txtIdRepresentanteInicial.getLong() == null) {
            DialogsHelper.showError("Favor informar o Representante inicial.");
            txtIdRepresentanteInicial.requestFocus();
            return false;
        }
        if (txtIdRepresentanteFinal.getLong() == null) {
            DialogsHelper.showError("Favor informar o Representante final.");
            txtIdRepresentanteFinal.requestFocus();
            return false;
        }
        if (txtIdRepresentanteInicial.getLong() > txtIdRepresentanteFinal.getLong()) {
            DialogsHelper.showError("Representante inicial não pode ser maior que Representante final.");
            txtIdRepresentanteInicial.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Static check usable before any instance exists: true only when a node is selected and the
     * string form of its report list is not blank after trimming.
     */
    public static boolean isSupported() {
        return (MenuDispatcher.getSelectedNodo() != null && MenuDispatcher.getSelectedNodo().getListReport() != null && MenuDispatcher.getSelectedNodo().getListReport().toString().trim().length() > 0);
    }

    /**
     * Handles three cases. Null opens the finder dialog and shows whatever it returns, null
     * included. A positive id fetches by primary key. Zero or a negative id does nothing, so at
     * the default 0 the name field keeps its initial text.
     */
    private void pesquisaRepresentanteInicial(Long Inicial) throws ExceptionService {
        Representante representanteInicial = null;
        if (Inicial == null) {
            representanteInicial = (Representante) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAORepresentante());
            representanteInicialToScreen(representanteInicial);
        } else if (Inicial != null && Inicial > 0) {
            representanteInicial = (Representante) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAORepresentante(), Inicial);
            representanteInicialToScreen(representanteInicial);
        }
    }

    /**
     * A found representative writes back its own identifier and its person's name. A null result
     * resets the id to the 0 default, so an unknown id such as 123 turns back into the open lower
     * bound.
     */
    private void representanteInicialToScreen(Representante representanteInicial) {
        if (representanteInicial != null) {
            txtIdRepresentanteInicial.setLong(representanteInicial.getIdentificador());
            txtNomeRepresentanteInicial.setText(representanteInicial.getPessoa().getNome());
        } else {
            txtIdRepresentanteInicial.setLong(0L);
            txtNomeRepresentanteInicial.setText("Representante não encontrado.");
        }
    }

    /**
     * Same three cases as pesquisaRepresentanteInicial, applied to the final bound. A final of 0
     * is ignored here but still reaches isValidBeforePrint; for example, initial 0 and final 0 is
     * an accepted range.
     */
    private void pesquisaRepresentanteFinal(Long Final) throws ExceptionService {
        Representante representanteFinal = null;
        if (Final == null) {
            representanteFinal = (Representante) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAORepresentante());
            representanteFinalToScreen(representanteFinal);
        } else if (Final != null && Final > 0) {
            representanteFinal = (Representante) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAORepresentante(), Final);
            representanteFinalToScreen(representanteFinal);
        }
    }

    /**
     * On a null result the id resets to 9999999 rather than 0, so a failed lookup restores the
     * open upper bound. Resetting it to 0 would shrink the printed range.
     */
    private void representanteFinalToScreen(Representante representanteFinal) {
        if (representanteFinal != null) {
            txtIdRepresentanteFinal.setLong(representanteFinal.getIdentificador());
            txtNomeRepresentanteFinal.setText(representanteFinal.getPessoa().getNome());
        } else {
            txtIdRepresentanteFinal.setLong(9999999L);
            txtNomeRepresentanteFinal.setText("Representante não encontrado.");
        }
    }

}
