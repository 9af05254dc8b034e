/*
 * Builds a Swing panel that collects a range of management chart-of-accounts codes, an account
 * degree from 1 to 6 and, for degree 6 only, a sort order, then sends them as parameters to a
 * Jasper listing through RelatorioService. The constructor lays out the widgets and then wires
 * listeners and defaults. Each end of the range is filled either by a finder dialog behind a
 * search button or by typing a code, which is looked up when the field loses focus; the
 * description fields are read-only. print reads the live widget state through getGrau, getOrder
 * and the two code fields, so nothing is cached between prints.
 */
package mentor.gui.frame.contabilidadegerencial.relatorios;

import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoLabel;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.ParseException;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.ClearUtil;
import mentorcore.util.CoreReportUtil;

/**
 * One instance is the action listener for both search buttons and all six degree radios and the
 * focus listener for both code fields, and it tells events apart by comparing their source against
 * its own fields.
 */
public class ListagemPlanoContaGerencialFrame extends javax.swing.JPanel implements AfterShow, PrintReportListener, ActionListener, FocusListener {

    private ContatoButton btnPesquisaContaFinal;
    private ContatoButton btnPesquisaContaInicial;
    /**
     * Groups rdb1 to rdb6 so one degree is chosen at a time; getGrau turns the chosen button into
     * a number.
     */
    private ContatoButtonGroup grauConta;
    private ContatoLabel lblContaFinal;
    private ContatoLabel lblContaInicial;
    /**
     * Groups the alphabetical and numeric radios; getOrder consults them only when the degree is
     * 6.
     */
    private ContatoButtonGroup ordenacao;
    private ContatoPanel pnlGrauConta;
    private ContatoPanel pnlOrdenacao;
    private ContatoPanel pnlPlanoContas;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdb1;
    private ContatoRadioButton rdb2;
    private ContatoRadioButton rdb3;
    private ContatoRadioButton rdb4;
    private ContatoRadioButton rdb5;
    private ContatoRadioButton rdb6;
    private ContatoRadioButton rdbAlfabetica;
    private ContatoRadioButton rdbNumerica;
    private ContatoTextField txtDescricaoContaFinal;
    private ContatoTextField txtDescricaoContaInicial;
    private ContatoMaskTextField txtIdContaFinal;
    private ContatoMaskTextField txtIdContaInicial;

    /** Creates new form ListagemPlanoContaGerencialFrame */
    public ListagemPlanoContaGerencialFrame() {
        // initializeFields dereferences widgets created here, so swapping these two calls would
        // throw a NullPointerException.
        initComponents();
        initializeFields();
    }

    private void initComponents() {

        grauConta = new ContatoButtonGroup();
        ordenacao = new ContatoButtonGroup();
        pnlPlanoContas = new ContatoPanel();
        btnPesquisaContaFinal = new ContatoButton();
        btnPesquisaContaInicial = new ContatoButton();
        txtDescricaoContaInicial = new ContatoTextField();
        txtDescricaoContaFinal = new ContatoTextField();
        lblContaInicial = new ContatoLabel();
        lblContaFinal = new ContatoLabel();
        txtIdContaInicial = new ContatoMaskTextField();
        txtIdContaFinal = new ContatoMaskTextField();
        pnlGrauConta = new ContatoPanel();
        rdb1 = new ContatoRadioButton();
        rdb2 = new ContatoRadioButton();
        rdb3 = new ContatoRadioButton();
        rdb4 = new ContatoRadioButton();
        rdb5 = new ContatoRadioButton();
        rdb6 = new ContatoRadioButton();
        pnlOrdenacao = new ContatoPanel();
        rdbAlfabetica = new ContatoRadioButton();
        rdbNumerica = new ContatoRadioButton();
        printReportPanel1 = new PrintReportPanel();

        setLayout(new java.awt.GridBagLayout());

        pnlPlanoContas.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Plano de Contas", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlPlanoContas.setMinimumSize(new java.awt.Dimension(562, 120));
        pnlPlanoContas.setPreferredSize(new java.awt.Dimension(562, 120));

        btnPesquisaContaFinal.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisaContaFinal.setText("Pesquisa");
        btnPesquisaContaFinal.setMaximumSize(new java.awt.Dimension(120, 20));
        btnPesquisaContaFinal.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisaContaFinal.setPreferredSize(new java.awt.Dimension(120, 20));
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlPlanoContas.add(btnPesquisaContaFinal, gridBagConstraints);

        btnPesquisaContaInicial.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisaContaInicial.setText("Pesquisa");
        btnPesquisaContaInicial.setMaximumSize(new java.awt.Dimension(120, 20));
        btnPesquisaContaInicial.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisaContaInicial.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlPlanoContas.add(btnPesquisaContaInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlPlanoContas.add(txtDescricaoContaInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlPlanoContas.add(txtDescricaoContaFinal, gridBagConstraints);

        lblContaInicial.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlPlanoContas.add(lblContaInicial, gridBagConstraints);

        lblContaFinal.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlPlanoContas.add(lblContaFinal, gridBagConstraints);

        txtIdContaInicial.setMinimumSize(new java.awt.Dimension(160, 18));
        txtIdContaInicial.setPreferredSize(new java.awt.Dimension(160, 18));
        txtIdContaInicial.putClientProperty("ACCESS", 2);
        txtIdContaInicial.setCompletaZerosDireita(true);
        txtIdContaInicial.setQtdCaracteres(10);
        try {
            // Fifteen digit slots grouped 2.2.2.2.2.5, so a typed 010203040500001 is shown as
            // 01.02.03.04.05.00001. setValueContainsLiteralCharacters(false) only affects the
            // formatter's value; getText still returns the dots, which is why tirarPonto and
            // ClearUtil.refina are applied before the text is used. The same formatter serves as
            // default, display and edit formatter.
            javax.swing.text.MaskFormatter mask = new javax.swing.text.MaskFormatter("##.##.##.##.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            javax.swing.text.DefaultFormatterFactory factory = new javax.swing.text.DefaultFormatterFactory(mask, mask, mask);
            txtIdContaInicial.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlPlanoContas.add(txtIdContaInicial, gridBagConstraints);

        txtIdContaFinal.setMinimumSize(new java.awt.Dimension(160, 18));
        txtIdContaFinal.setPreferredSize(new java.awt.Dimension(160, 18));
        txtIdContaFinal.putClientProperty("ACCESS", 2);
        txtIdContaFinal.setCompletaZerosDireita(true);
        txtIdContaFinal.setQtdCaracteres(10);
        try {
            // Same fifteen-digit mask as the initial field, so both ends of the range are compared
            // in the same format.
            javax.swing.text.MaskFormatter mask = new javax.swing.text.MaskFormatter("##.##.##.##.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            javax.swing.text.DefaultFormatterFactory factory = new javax.swing.text.DefaultFormatterFactory(mask, mask, mask);
            txtIdContaFinal.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        pnlPlanoContas.add(txtIdContaFinal, gridBagConstraints);

        add(pnlPlanoContas, new java.awt.GridBagConstraints());

        pnlGrauConta.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Grau da Conta", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));

        grauConta.add(rdb1);
        rdb1.setText("1");
        pnlGrauConta.add(rdb1, new java.awt.GridBagConstraints());

        grauConta.add(rdb2);
        rdb2.setText("2");
        pnlGrauConta.add(rdb2, new java.awt.GridBagConstraints());

        grauConta.add(rdb3);
        rdb3.setText("3");
        rdb3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdb3ActionPerformed(evt);
            }
        });
        pnlGrauConta.add(rdb3, new java.awt.GridBagConstraints());

        grauConta.add(rdb4);
        rdb4.setText("4");
        pnlGrauConta.add(rdb4, new java.awt.GridBagConstraints());

        grauConta.add(rdb5);
        rdb5.setText("5");
        pnlGrauConta.add(rdb5, new java.awt.GridBagConstraints());

        grauConta.add(rdb6);
        rdb6.setText("6");
        pnlGrauConta.add(rdb6, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlGrauConta, gridBagConstraints);

        pnlOrdenacao.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Ordenação", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        // Hidden here, but initializeFields shows it again because degree 6 is the default
        // selection.
        pnlOrdenacao.setVisible(false);

        ordenacao.add(rdbAlfabetica);
        rdbAlfabetica.setText("Alfabética");
        pnlOrdenacao.add(rdbAlfabetica, new java.awt.GridBagConstraints());

        ordenacao.add(rdbNumerica);
        rdbNumerica.setText("Numérica");
        pnlOrdenacao.add(rdbNumerica, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 0, 0);
        add(pnlOrdenacao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);
    }

    private void rdb3ActionPerformed(java.awt.event.ActionEvent evt) {
    }

    public void initializeFields() {
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
        btnPesquisaContaFinal.addActionListener(this);
        btnPesquisaContaInicial.addActionListener(this);
        txtIdContaInicial.addFocusListener(this);
        txtIdContaFinal.addFocusListener(this);

        rdb1.addActionListener(this);
        rdb2.addActionListener(this);
        rdb3.addActionListener(this);
        rdb4.addActionListener(this);
        rdb5.addActionListener(this);
        rdb6.addActionListener(this);

        txtDescricaoContaInicial.setEnabled(false);
        txtDescricaoContaFinal.setEnabled(false);

        // The defaults span the widest range the fifteen-digit mask allows, all zeros to all
        // nines, so printing without choosing accounts covers every code; the descriptions say
        // "inexistente" because no account has been looked up yet.
        txtIdContaInicial.setText("000000000000000");
        txtDescricaoContaInicial.setText("Plano de Contas Gerencial inexistente");
        txtIdContaFinal.setText("999999999999999");
        txtDescricaoContaFinal.setText("Plano de Contas Gerencial inexistente");
        // setSelected does not fire an ActionEvent, so actionPerformed never runs for this default
        // and the sort panel has to be made visible by hand on the next line.
        rdb6.setSelected(true);
        pnlOrdenacao.setVisible(true);

    }

    @Override
    public void afterShow() throws FrameDependenceException {
    }

    @Override
    public void print(String name, int op) {
        try {
            HashMap map = new HashMap();
            // The field text still holds the mask's dots, so both codes go through
            // ClearUtil.refina before being put in the map.
            map.put("ID_INICIAL", ClearUtil.refina(txtIdContaInicial.getText()));
            map.put("ID_FINAL", ClearUtil.refina(txtIdContaFinal.getText()));
            map.put("GRAU", this.getGrau());
            map.put("ORDER", this.getOrder());
            // Restricts the listing to the company of the logged-in session.
            map.put("ID_EMPRESA", StaticObjects.getLogedEmpresa().getIdentificador());
            // op is passed on unchanged from PrintReportPanel, which decides what is done with the
            // generated report.
            RelatorioService.exportSQL(CoreReportUtil.getNewPathListagens() + "LISTAGEM_PLANO_CONTA_GERENCIAL.jasper",
                map, op);
        } catch (Exception ex) {
            ex.printStackTrace();
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // No checks are made, so an initial code greater than the final one reaches the report as
        // entered.
        return true;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == btnPesquisaContaInicial) {
            pesquisaPlanoContaBTN(txtIdContaInicial);
        } else if (e.getSource() == btnPesquisaContaFinal) {
            pesquisaPlanoContaBTN(txtIdContaFinal);
        } else if (e.getSource() == rdb6) {
            rdbAlfabetica.setSelected(false);
            rdbNumerica.setSelected(false);
            pnlOrdenacao.setVisible(true);
        } else if ((e.getSource() == rdb1) || (e.getSource() == rdb2) || (e.getSource() == rdb3)
            || (e.getSource() == rdb4) || (e.getSource() == rdb5)) {
            pnlOrdenacao.setVisible(false);
        }
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource() == txtIdContaInicial) {
            pesquisaPlanoContaID(txtIdContaInicial);
        } else if (e.getSource() == txtIdContaFinal) {
            pesquisaPlanoContaID(txtIdContaFinal);
        }
    }

    /**
     * Opens the finder for management accounts and copies the chosen account's code and
     * description into the pair belonging to source. When the finder yields null, that end of the
     * range is reset to its default, all zeros for the initial field and all nines for the final
     * one, so cancelling a search widens the range at that end.
     */
    public void pesquisaPlanoContaBTN(ContatoMaskTextField source) {
        PlanoContaGerencial planoConta = new PlanoContaGerencial();
        planoConta = (PlanoContaGerencial) FinderFrame.findOne(DAOFactory.getInstance().getPlanoContaGerencialDAO());
        if (planoConta == null) {
            if (source == txtIdContaInicial) {
                txtIdContaInicial.setText("000000000000000");
                txtDescricaoContaInicial.setText("Plano de Contas Gerencial inexistente");
            } else if (source == txtIdContaFinal) {
                txtIdContaFinal.setText("999999999999999");
                txtDescricaoContaFinal.setText("Plano de Contas Gerencial inexistente");
            }
            return;
        }
        if (source == txtIdContaInicial) {
            txtIdContaInicial.setText(planoConta.getCodigo());
            txtDescricaoContaInicial.setText(planoConta.getDescricao());
        } else if (source == txtIdContaFinal) {
            txtIdContaFinal.setText(planoConta.getCodigo());
            txtDescricaoContaFinal.setText(planoConta.getDescricao());
        }
    }

    /**
     * Looks the account up by the "codigo" column using the field text with its dots removed. Only
     * the description is changed: an unknown code stays in the code field and is still sent to the
     * report by print.
     */
    public void pesquisaPlanoContaID(ContatoMaskTextField source) {
        // If the lookup throws, the result stays null, so the description shows "inexistente".
        PlanoContaGerencial planoConta = null;
        try {
            planoConta = (PlanoContaGerencial) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().
                getPlanoContaGerencialDAO(), "codigo", this.tirarPonto(source.getText()), 0);
        } catch (ExceptionService ex) {
            Logger.getLogger(ListagemPlanoContaGerencialFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
        if (planoConta == null) {
            if (source == txtIdContaInicial) {
                txtDescricaoContaInicial.setText("Plano de Contas Gerencial inexistente");
            } else if (source == txtIdContaFinal) {
                txtDescricaoContaFinal.setText("Plano de Contas Gerencial inexistente");
            }
        } else {
            if (source == txtIdContaInicial) {
                txtDescricaoContaInicial.setText(planoConta.getDescricao());
            } else if (source == txtIdContaFinal) {
                txtDescricaoContaFinal.setText(planoConta.getDescricao());
            }
        }
    }

    /**
     * Checks the radios in order 1 to 6 and returns the first selected degree, or 0 when none is;
     * initializeFields selects rdb6, so in normal use the result lies between 1 and 6.
     */
    public short getGrau() {
        short grau = 0;
        if (rdb1.isSelected()) {
            grau = 1;
        } else if (rdb2.isSelected()) {
            grau = 2;
        } else if (rdb3.isSelected()) {
            grau = 3;
        } else if (rdb4.isSelected()) {
            grau = 4;
        } else if (rdb5.isSelected()) {
            grau = 5;
        } else if (rdb6.isSelected()) {
            grau = 6;
        }
        return grau;
    }

    /**
     * Returns an SQL ORDER BY fragment using the alias pcg, which print passes as the ORDER
     * parameter. For example, degree 3 returns "pcg.id_plano_conta_gerencial" whatever sort radio
     * is set, while degree 6 with Alfabética sorts by the first ten characters of the code, then
     * marca, then descricao.
     */
    public String getOrder() {

        if (this.getGrau() < 6) {
            return "pcg.id_plano_conta_gerencial";
        } else if (rdbAlfabetica.isSelected()) {
            return "left(pcg.codigo,10), pcg.marca, pcg.descricao";
        } else if (rdbNumerica.isSelected()) {
            return "pcg.codigo";
        }
        // Reached for degree 6 when neither sort radio is selected, such as right after rdb6 is
        // chosen.
        return "pcg.id_plano_conta_gerencial";
    }

    /**
     * Copies every character except '.', so "01.02.03.04.05.00001" becomes "010203040500001"; an
     * empty string returns an empty string and a null argument throws a NullPointerException from
     * toCharArray.
     */
    public String tirarPonto(String account) {
        char[] grupo = account.toCharArray();
        String teste = "";
        for (int i = 0; i < grupo.length; i++) {
            if (grupo[i] != '.') {
                teste = teste + grupo[i];
            }
        }
        return teste;
    }
}
