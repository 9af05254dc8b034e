/*
 * Builds a Swing panel of eight titled history panels plus two rows of radio buttons, titled Forma
 * de Pagamento and Tipo de Título. Each history panel pairs a code field, a read-only description
 * field and a search button. The constructor calls initComponents once, and it creates and nests
 * every widget. The outer panel holds contatoPanel2, and contatoPanel2 holds three panels:
 * contatoPanel1 with the eight history panels, contatoPanel4 with six payment-form radios, and
 * pnlTipoTitulo with two radios. Anonymous listeners forward each focus loss on a code field, and
 * each button or radio click, to a private handler method. Those handlers have empty bodies, so
 * the widgets share no state beyond the references held in the private fields.
 */
package mentor.gui.frame.pessoas.empresa;

import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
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

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * Extends JPanel, so it can be added to any Swing container. It sets its own layout to
 * GridBagLayout and keeps every widget in a private field with no accessors, so outside code
 * reaches only the panel itself.
 */
public class EmpresaFinContHistFrame extends JPanel {

    /**
     * Builds the full widget tree before returning. initComponents assigns every declared field,
     * so none is null once construction ends. As with any Swing component, create it on the event
     * dispatch thread.
     */
    public EmpresaFinContHistFrame() {
        initComponents();
    }

    /**
     * Creates all widgets first, then configures and adds them from the inside out. Each history
     * panel is filled before it goes into contatoPanel1, contatoPanel1 goes into contatoPanel2,
     * and contatoPanel2 is added to this panel last. A single GridBagConstraints variable is
     * reused, but a new instance is assigned before every add, so settings from one widget never
     * carry over to the next.
     */
    private void initComponents() {
        // Every widget is instantiated before any is configured, so the configuration and add
        // calls below can refer to any field in any order without meeting a null.
        contatoPanel2 = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        pnlHistAtMonetarias = new ContatoPanel();
        txtDescHistAtMonetarias = new ContatoTextField();
        lblHistoricoPadronizado1 = new ContatoLabel();
        lblCodigoHistPadrao1 = new ContatoLabel();
        txtIdHistAtMonetarias = new ContatoLongTextField();
        btnPesqHistAtMonetarias = new ContatoSearchButton();
        pnlHistDescontos = new ContatoPanel();
        txtDescHistDescontos = new ContatoTextField();
        lblHistoricoPadronizado = new ContatoLabel();
        lblCodigoHistPadrao = new ContatoLabel();
        txtIdHistDescontos = new ContatoLongTextField();
        btnPesqHistDescontos = new ContatoSearchButton();
        pnlHistBaixas = new ContatoPanel();
        txtDescHistBaixas = new ContatoTextField();
        lblHistoricoPadronizado2 = new ContatoLabel();
        lblCodigoHistPadrao2 = new ContatoLabel();
        txtIdHistBaixas = new ContatoLongTextField();
        btnPesqHistBaixas = new ContatoSearchButton();
        pnlHistDespBancaria = new ContatoPanel();
        txtDescHistDespBancarias = new ContatoTextField();
        lblHistoricoPadronizado3 = new ContatoLabel();
        lblCodigoHistPadrao3 = new ContatoLabel();
        txtIdHistDespBancarias = new ContatoLongTextField();
        btnPesqHistDespBanc = new ContatoSearchButton();
        pnlHistPis = new ContatoPanel();
        txtDescHistPis = new ContatoTextField();
        lblHistoricoPadronizado4 = new ContatoLabel();
        lblCodigoHistPadrao4 = new ContatoLabel();
        txtIdHistPis = new ContatoLongTextField();
        btnPesqHistPis = new ContatoSearchButton();
        pnlHistCofins = new ContatoPanel();
        txtDescHistCofins = new ContatoTextField();
        lblHistoricoPadronizado5 = new ContatoLabel();
        lblCodigoHistPadrao5 = new ContatoLabel();
        txtIdHistCofins = new ContatoLongTextField();
        btnPesqHistBaixasCofins = new ContatoSearchButton();
        pnlHistMultas = new ContatoPanel();
        txtDescHistMultas = new ContatoTextField();
        lblHistoricoPadronizado6 = new ContatoLabel();
        lblCodigoHistPadrao6 = new ContatoLabel();
        txtIdHistMultas = new ContatoLongTextField();
        btnPesqHistMultas = new ContatoSearchButton();
        pnlHistContSocial = new ContatoPanel();
        txtDescHistContSocial = new ContatoTextField();
        lblHistoricoPadronizado8 = new ContatoLabel();
        lblCodigoHistPadrao8 = new ContatoLabel();
        txtIdHistContSocial = new ContatoLongTextField();
        btnPesqHistContrSoc = new ContatoSearchButton();
        contatoPanel4 = new ContatoPanel();
        rdbCheques = new ContatoRadioButton();
        rdbDevolucao = new ContatoRadioButton();
        rdbFaltaPagamento = new ContatoRadioButton();
        rdbInstituicaoFinanceira = new ContatoRadioButton();
        rdbChequeTerceiros = new ContatoRadioButton();
        rdbBorderoCobranca = new ContatoRadioButton();
        pnlTipoTitulo = new ContatoPanel();
        rdbRecebimento = new ContatoRadioButton();
        rdbPagamento = new ContatoRadioButton();

        // Only this outer panel gets an explicit layout here. The GridBagConstraints passed to the
        // ContatoPanel containers below take effect only if those panels use GridBagLayout
        // themselves; FlowLayout ignores such constraints and BorderLayout throws on them.
        setLayout(new GridBagLayout());

        // Every history panel gets 600x70 as both its minimum and preferred size, so its height
        // stays at 70 even when the parent has spare room. The same block repeats seven more times
        // below, and only the title, the field names and the handler names change.
        pnlHistAtMonetarias.setBorder(BorderFactory.createTitledBorder("Histórico Padronizado para At. Monetárias"));
        pnlHistAtMonetarias.setMinimumSize(new Dimension(600, 70));
        pnlHistAtMonetarias.setPreferredSize(new Dimension(600, 70));

        // The read-only description is fixed at 325x18. Its gridx of 4 and gridwidth of 8 give it
        // columns 4 to 11 of row 1, between the code field in columns 0 to 3 and the search button
        // starting at column 12.
        txtDescHistAtMonetarias.setToolTipText("Descrição do Histórico Padrão");
        txtDescHistAtMonetarias.setMinimumSize(new Dimension(325, 18));
        txtDescHistAtMonetarias.setPreferredSize(new Dimension(325, 18));
        txtDescHistAtMonetarias.setReadOnly();
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The 3-pixel left and right insets set the description apart from the code field and the
        // button. The 3-pixel bottom inset is the same one the code field and button use in row 1.
        gridBagConstraints.insets = new Insets(0, 3, 3, 3);
        pnlHistAtMonetarias.add(txtDescHistAtMonetarias, gridBagConstraints);

        // The title label starts at column 4 of row 0, directly over the description, while the
        // Código label starts at column 0 over the code field. Both labels have no bottom inset,
        // so they sit right on the row below.
        lblHistoricoPadronizado1.setText("Histórico Padronizado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlHistAtMonetarias.add(lblHistoricoPadronizado1, gridBagConstraints);

        lblCodigoHistPadrao1.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlHistAtMonetarias.add(lblCodigoHistPadrao1, gridBagConstraints);

        txtIdHistAtMonetarias.setToolTipText("Código do Histórico Padrão");
        // The anonymous FocusAdapter overrides only focusLost, so focus gain does nothing. Tabbing
        // or clicking away from the code field is the single event routed to
        // txtIdHistAtMonetariasFocusLost.
        txtIdHistAtMonetarias.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdHistAtMonetariasFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlHistAtMonetarias.add(txtIdHistAtMonetarias, gridBagConstraints);

        // Clicks are forwarded with the event object unchanged. The button registers no other
        // listener type.
        btnPesqHistAtMonetarias.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesqHistAtMonetariasActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // weightx 1.0 is the only horizontal weight inside this panel, so all spare width of the
        // 600-pixel panel goes to the columns the button spans. With no fill and a NORTHWEST
        // anchor, the button stays beside the description and the extra space collects to its
        // right.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlHistAtMonetarias.add(btnPesqHistAtMonetarias, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 15;
        // Inside contatoPanel1 this panel covers rows 3 and 4 (gridy 3, gridheight 2) across 15
        // columns. The 3-pixel top and 5-pixel left insets give the indent that all eight history
        // panels share.
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(pnlHistAtMonetarias, gridBagConstraints);

        // Same structure as the panel above; only the title, the widget fields and the handlers
        // differ.
        pnlHistDescontos.setBorder(BorderFactory.createTitledBorder("Histórico Padronizado para Descontos"));
        pnlHistDescontos.setMinimumSize(new Dimension(600, 70));
        pnlHistDescontos.setPreferredSize(new Dimension(600, 70));

        txtDescHistDescontos.setToolTipText("Descrição do Histórico Padrão");
        txtDescHistDescontos.setMinimumSize(new Dimension(325, 18));
        txtDescHistDescontos.setPreferredSize(new Dimension(325, 18));
        txtDescHistDescontos.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 3);
        pnlHistDescontos.add(txtDescHistDescontos, gridBagConstraints);

        lblHistoricoPadronizado.setText("Histórico Padronizado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlHistDescontos.add(lblHistoricoPadronizado, gridBagConstraints);

        lblCodigoHistPadrao.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlHistDescontos.add(lblCodigoHistPadrao, gridBagConstraints);

        txtIdHistDescontos.setToolTipText("Código do Histórico Padrão");
        txtIdHistDescontos.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                // Focus loss on the descontos code field goes to its own handler, which is kept
                // apart from the other seven panels.
                txtIdHistDescontosFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlHistDescontos.add(txtIdHistDescontos, gridBagConstraints);

        // The descontos search button routes its clicks to btnPesqHistDescontosActionPerformed.
        btnPesqHistDescontos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesqHistDescontosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlHistDescontos.add(btnPesqHistDescontos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // gridy 1 places this panel directly below the baixas panel at row 0 and above the at.
        // monetárias panel at rows 3 and 4. Placement follows grid coordinates, not the order of
        // the add calls.
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // This weightx 1.0, like the one on the baixas panel, is one of only two horizontal
        // weights in contatoPanel1. The panel has no fill and a NORTHWEST anchor, so any width
        // this weight claims stays empty to its right instead of stretching the panel.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(pnlHistDescontos, gridBagConstraints);

        // The baixas panel follows the same 600x70 pattern; it is added third but shown first.
        pnlHistBaixas.setBorder(BorderFactory.createTitledBorder("Histórico Padronizado para Baixas"));
        pnlHistBaixas.setMinimumSize(new Dimension(600, 70));
        pnlHistBaixas.setPreferredSize(new Dimension(600, 70));

        txtDescHistBaixas.setToolTipText("Descrição do Histórico Padrão");
        txtDescHistBaixas.setMinimumSize(new Dimension(325, 18));
        txtDescHistBaixas.setPreferredSize(new Dimension(325, 18));
        txtDescHistBaixas.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 3);
        pnlHistBaixas.add(txtDescHistBaixas, gridBagConstraints);

        lblHistoricoPadronizado2.setText("Histórico Padronizado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlHistBaixas.add(lblHistoricoPadronizado2, gridBagConstraints);

        lblCodigoHistPadrao2.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlHistBaixas.add(lblCodigoHistPadrao2, gridBagConstraints);

        txtIdHistBaixas.setToolTipText("Código do Histórico Padrão");
        txtIdHistBaixas.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdHistBaixasFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlHistBaixas.add(txtIdHistBaixas, gridBagConstraints);

        // The baixas search button routes its clicks to btnPesqHistBaixasActionPerformed.
        btnPesqHistBaixas.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesqHistBaixasActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlHistBaixas.add(btnPesqHistBaixas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Row 0 makes this the topmost history panel. GridBagLayout gives rows with no component
        // zero height, so the gaps in the gridy values add no space. The on-screen order is
        // therefore Baixas 0, Descontos 1, At. Monetárias 3, Desp. Bancárias 5, Multas 8, Pis 12,
        // Contr. Social 14 and Cofins 19, which differs from the order of the add calls.
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(pnlHistBaixas, gridBagConstraints);

        // Same widget pattern; its code field and button are wired to the DespBancarias and
        // DespBanc handlers.
        pnlHistDespBancaria.setBorder(BorderFactory.createTitledBorder("Histórico Padronizado para Baixas Desp. Bancárias"));
        pnlHistDespBancaria.setMinimumSize(new Dimension(600, 70));
        pnlHistDespBancaria.setPreferredSize(new Dimension(600, 70));

        txtDescHistDespBancarias.setToolTipText("Descrição do Histórico Padrão");
        txtDescHistDespBancarias.setMinimumSize(new Dimension(325, 18));
        txtDescHistDespBancarias.setPreferredSize(new Dimension(325, 18));
        txtDescHistDespBancarias.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 3);
        pnlHistDespBancaria.add(txtDescHistDespBancarias, gridBagConstraints);

        lblHistoricoPadronizado3.setText("Histórico Padronizado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlHistDespBancaria.add(lblHistoricoPadronizado3, gridBagConstraints);

        lblCodigoHistPadrao3.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlHistDespBancaria.add(lblCodigoHistPadrao3, gridBagConstraints);

        txtIdHistDespBancarias.setToolTipText("Código do Histórico Padrão");
        txtIdHistDespBancarias.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdHistDespBancariasFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlHistDespBancaria.add(txtIdHistDespBancarias, gridBagConstraints);

        btnPesqHistDespBanc.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesqHistDespBancActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlHistDespBancaria.add(btnPesqHistDespBanc, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Rows 5 and 6 put this panel right after the at. monetárias panel, which ends at row 4.
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(pnlHistDespBancaria, gridBagConstraints);

        // The Pis panel repeats the same layout inside its own titled border.
        pnlHistPis.setBorder(BorderFactory.createTitledBorder("Histórico Padronizado para Pis"));
        pnlHistPis.setMinimumSize(new Dimension(600, 70));
        pnlHistPis.setPreferredSize(new Dimension(600, 70));

        txtDescHistPis.setToolTipText("Descrição do Histórico Padrão");
        txtDescHistPis.setMinimumSize(new Dimension(325, 18));
        txtDescHistPis.setPreferredSize(new Dimension(325, 18));
        txtDescHistPis.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 3);
        pnlHistPis.add(txtDescHistPis, gridBagConstraints);

        lblHistoricoPadronizado4.setText("Histórico Padronizado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlHistPis.add(lblHistoricoPadronizado4, gridBagConstraints);

        lblCodigoHistPadrao4.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlHistPis.add(lblCodigoHistPadrao4, gridBagConstraints);

        txtIdHistPis.setToolTipText("Código do Histórico Padrão");
        txtIdHistPis.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdHistPisFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlHistPis.add(txtIdHistPis, gridBagConstraints);

        // The Pis search button forwards its clicks to btnPesqHistPisActionPerformed.
        btnPesqHistPis.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesqHistPisActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlHistPis.add(btnPesqHistPis, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // gridy 12 puts the Pis panel below Multas at rows 8 and 9 and above Contr. Social at rows
        // 14 and 15, even though Pis is added before both.
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(pnlHistPis, gridBagConstraints);

        // The Cofins panel has the same layout as the others; only its placement constraints below
        // differ.
        pnlHistCofins.setBorder(BorderFactory.createTitledBorder("Histórico Padronizado para Cofins"));
        pnlHistCofins.setMinimumSize(new Dimension(600, 70));
        pnlHistCofins.setPreferredSize(new Dimension(600, 70));

        txtDescHistCofins.setToolTipText("Descrição do Histórico Padrão");
        txtDescHistCofins.setMinimumSize(new Dimension(325, 18));
        txtDescHistCofins.setPreferredSize(new Dimension(325, 18));
        txtDescHistCofins.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 3);
        pnlHistCofins.add(txtDescHistCofins, gridBagConstraints);

        lblHistoricoPadronizado5.setText("Histórico Padronizado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlHistCofins.add(lblHistoricoPadronizado5, gridBagConstraints);

        lblCodigoHistPadrao5.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlHistCofins.add(lblCodigoHistPadrao5, gridBagConstraints);

        txtIdHistCofins.setToolTipText("Código do Histórico Padrão");
        txtIdHistCofins.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdHistCofinsFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlHistCofins.add(txtIdHistCofins, gridBagConstraints);

        // This button belongs to the Cofins panel even though its field and handler names also
        // contain Baixas. Check the panel an add call targets, not the name, when matching a
        // button to its panel.
        btnPesqHistBaixasCofins.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesqHistBaixasCofinsActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlHistCofins.add(btnPesqHistBaixasCofins, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Rows 19 and 20 make the Cofins panel the last one in the stack, below Contr. Social at
        // row 14.
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // weighty 1.0 is the only vertical weight in contatoPanel1, so any extra height goes to
        // rows 19 and 20. With no fill and a NORTHWEST anchor, the Cofins panel stays right under
        // Contr. Social, and the blank space gathers beneath it, keeping the whole stack packed at
        // the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(pnlHistCofins, gridBagConstraints);

        // The Multas panel follows the same pattern.
        pnlHistMultas.setBorder(BorderFactory.createTitledBorder("Histórico Padronizado para Multas"));
        pnlHistMultas.setMinimumSize(new Dimension(600, 70));
        pnlHistMultas.setPreferredSize(new Dimension(600, 70));

        txtDescHistMultas.setToolTipText("Descrição do Histórico Padrão");
        txtDescHistMultas.setMinimumSize(new Dimension(325, 18));
        txtDescHistMultas.setPreferredSize(new Dimension(325, 18));
        txtDescHistMultas.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 3);
        pnlHistMultas.add(txtDescHistMultas, gridBagConstraints);

        lblHistoricoPadronizado6.setText("Histórico Padronizado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlHistMultas.add(lblHistoricoPadronizado6, gridBagConstraints);

        lblCodigoHistPadrao6.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlHistMultas.add(lblCodigoHistPadrao6, gridBagConstraints);

        txtIdHistMultas.setToolTipText("Código do Histórico Padrão");
        txtIdHistMultas.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdHistMultasFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlHistMultas.add(txtIdHistMultas, gridBagConstraints);

        // The Multas search button forwards its clicks to btnPesqHistMultasActionPerformed.
        btnPesqHistMultas.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesqHistMultasActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlHistMultas.add(btnPesqHistMultas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Rows 8 and 9 put Multas after Desp. Bancárias, which ends at row 6. Row 7 is empty and
        // collapses to zero height.
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(pnlHistMultas, gridBagConstraints);

        // The Contr. Social panel follows the same pattern, using the field suffix 8 for its
        // labels.
        pnlHistContSocial.setBorder(BorderFactory.createTitledBorder("Histórico Padronizado para Contr. Social"));
        pnlHistContSocial.setMinimumSize(new Dimension(600, 70));
        pnlHistContSocial.setPreferredSize(new Dimension(600, 70));

        txtDescHistContSocial.setToolTipText("Descrição do Histórico Padrão");
        txtDescHistContSocial.setMinimumSize(new Dimension(325, 18));
        txtDescHistContSocial.setPreferredSize(new Dimension(325, 18));
        txtDescHistContSocial.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 3);
        pnlHistContSocial.add(txtDescHistContSocial, gridBagConstraints);

        lblHistoricoPadronizado8.setText("Histórico Padronizado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlHistContSocial.add(lblHistoricoPadronizado8, gridBagConstraints);

        lblCodigoHistPadrao8.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlHistContSocial.add(lblCodigoHistPadrao8, gridBagConstraints);

        txtIdHistContSocial.setToolTipText("Código do Histórico Padrão");
        txtIdHistContSocial.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdHistContSocialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlHistContSocial.add(txtIdHistContSocial, gridBagConstraints);

        // The Contr. Social search button forwards its clicks to
        // btnPesqHistContrSocActionPerformed.
        btnPesqHistContrSoc.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesqHistContrSocActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlHistContSocial.add(btnPesqHistContrSoc, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Rows 14 and 15 put Contr. Social between Pis, which ends at row 13, and Cofins, which
        // starts at row 19.
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(pnlHistContSocial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // contatoPanel1 takes column 0, row 6 of contatoPanel2, directly below pnlTipoTitulo at
        // row 5. It is added before contatoPanel4, and that order matters, because contatoPanel4
        // is positioned relative to it.
        gridBagConstraints.gridy = 6;
        contatoPanel2.add(contatoPanel1, gridBagConstraints);

        // The Forma de Pagamento panel asks for 160x60 as both its minimum and preferred size. Its
        // fill of HORIZONTAL below lets it widen to its column but keeps its height at 60.
        contatoPanel4.setBorder(BorderFactory.createTitledBorder("Forma de Pagamento"));
        contatoPanel4.setMinimumSize(new Dimension(160, 60));
        contatoPanel4.setPreferredSize(new Dimension(160, 60));

        rdbCheques.setText("Cheque");
        // Each payment-form radio is set with setReadOnly and still gets an ActionListener that
        // forwards to a private handler with an empty body.
        rdbCheques.setReadOnly();
        rdbCheques.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbChequesActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        // Cheque keeps the default RELATIVE gridx and gridy. As the first component added to
        // contatoPanel4, it takes column 0 of row 0, ahead of Instituição Financeira at column 1.
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        contatoPanel4.add(rdbCheques, gridBagConstraints);

        rdbDevolucao.setText("Devolução");
        rdbDevolucao.setReadOnly();
        rdbDevolucao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbDevolucaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        // Explicit columns fix the order shown on screen as Cheque 0, Instituição Financeira 1,
        // Devolução 2, Falta de Pagamento 3, Cheque de Terceiros 4 and Borderô de Cobrança 5. This
        // order differs from the order of the add calls.
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        contatoPanel4.add(rdbDevolucao, gridBagConstraints);

        rdbFaltaPagamento.setText("Falta de Pagamento");
        rdbFaltaPagamento.setReadOnly();
        rdbFaltaPagamento.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbFaltaPagamentoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        contatoPanel4.add(rdbFaltaPagamento, gridBagConstraints);

        rdbInstituicaoFinanceira.setText("Instituição Financeira");
        rdbInstituicaoFinanceira.setReadOnly();
        rdbInstituicaoFinanceira.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbInstituicaoFinanceiraActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        // Column 1 places Instituição Financeira right after Cheque, even though it is added
        // fourth.
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        contatoPanel4.add(rdbInstituicaoFinanceira, gridBagConstraints);

        rdbChequeTerceiros.setText("Cheque de Terceiros");
        rdbChequeTerceiros.setReadOnly();
        rdbChequeTerceiros.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbChequeTerceirosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        contatoPanel4.add(rdbChequeTerceiros, gridBagConstraints);

        rdbBorderoCobranca.setText("Borderô de Cobrança");
        rdbBorderoCobranca.setReadOnly();
        rdbBorderoCobranca.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbBorderoCobrancaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Borderô de Cobrança, in the last column, carries the only weights in contatoPanel4, 1.0
        // in each direction, so all spare width and height go to its cell. The NORTHWEST anchor
        // keeps it in the corner, and the six radios stay packed at the top left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        contatoPanel4.add(rdbBorderoCobranca, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        // gridx and gridy stay RELATIVE, so GridBagLayout places this panel immediately after
        // contatoPanel1, the component added to contatoPanel2 just before it. Reordering these add
        // calls can move the panel. It spans 5 rows and fills its cell horizontally.
        gridBagConstraints.gridheight = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(contatoPanel4, gridBagConstraints);

        // Unlike the fixed-size panels above, pnlTipoTitulo sets no minimum or preferred size and
        // is sized from its two radios.
        pnlTipoTitulo.setBorder(BorderFactory.createTitledBorder("Tipo de Título"));

        // The empty border and zero margin remove the radio's padding, so the two choices sit
        // close together inside the titled border.
        rdbRecebimento.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        rdbRecebimento.setText("Recebimento");
        rdbRecebimento.setMargin(new Insets(0, 0, 0, 0));
        // Stores the Integer 1 (autoboxed) under the key ACCESS in the component's client-property
        // map. Nothing in this class reads the value back.
        rdbRecebimento.putClientProperty("ACCESS", 1);
        rdbRecebimento.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbRecebimentoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        // The 3-pixel right inset is the only gap between Recebimento and Pagamento.
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlTipoTitulo.add(rdbRecebimento, gridBagConstraints);

        rdbPagamento.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        rdbPagamento.setText("Pagamento");
        rdbPagamento.setMargin(new Insets(0, 0, 0, 0));
        rdbPagamento.putClientProperty("ACCESS", 1);
        rdbPagamento.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbPagamentoActionPerformed(evt);
            }
        });
        // Pagamento is added with default RELATIVE constraints right after Recebimento, so it is
        // placed immediately to Recebimento's right.
        pnlTipoTitulo.add(rdbPagamento, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        // Column 0, row 5 of contatoPanel2 puts this panel directly above contatoPanel1 at row 6.
        // fill HORIZONTAL with weightx 1.0 stretches it across that column's width.
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        contatoPanel2.add(pnlTipoTitulo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // ipadx adds 198 pixels to the width the outer layout gives contatoPanel2, on top of its
        // own size. For example, if contatoPanel2 asks for 610 pixels, its cell becomes 808 pixels
        // wide.
        gridBagConstraints.ipadx = 198;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoPanel2, gridBagConstraints);
    }

    /**
     * Called by the FocusAdapter on txtIdHistAtMonetarias. Its body is empty, so leaving the code
     * field changes neither that field nor txtDescHistAtMonetarias.
     */
    private void txtIdHistAtMonetariasFocusLost(FocusEvent evt) {
    }

    /**
     * Click target of btnPesqHistAtMonetarias. The empty body leaves every widget in this panel as
     * it was.
     */
    private void btnPesqHistAtMonetariasActionPerformed(ActionEvent evt) {
    }

    /**
     * Receives focus loss from txtIdHistDescontos. The empty body leaves txtDescHistDescontos
     * unchanged.
     */
    private void txtIdHistDescontosFocusLost(FocusEvent evt) {
    }

    /**
     * Click target of btnPesqHistDescontos. It has no effect because its body is empty.
     */
    private void btnPesqHistDescontosActionPerformed(ActionEvent evt) {
    }

    /**
     * Receives focus loss from txtIdHistBaixas. Nothing runs, so txtDescHistBaixas keeps its text.
     */
    private void txtIdHistBaixasFocusLost(FocusEvent evt) {
    }

    /**
     * Click target of btnPesqHistBaixas, with an empty body.
     */
    private void btnPesqHistBaixasActionPerformed(ActionEvent evt) {
    }

    /**
     * Receives focus loss from txtIdHistDespBancarias. The empty body leaves
     * txtDescHistDespBancarias as it was.
     */
    private void txtIdHistDespBancariasFocusLost(FocusEvent evt) {
    }

    /**
     * Click target of btnPesqHistDespBanc in the Desp. Bancárias panel, with an empty body.
     */
    private void btnPesqHistDespBancActionPerformed(ActionEvent evt) {
    }

    /**
     * Receives focus loss from txtIdHistPis. Nothing here writes to txtDescHistPis.
     */
    private void txtIdHistPisFocusLost(FocusEvent evt) {
    }

    /**
     * Click target of btnPesqHistPis, with an empty body.
     */
    private void btnPesqHistPisActionPerformed(ActionEvent evt) {
    }

    /**
     * Receives focus loss from txtIdHistCofins. The empty body leaves txtDescHistCofins unchanged.
     */
    private void txtIdHistCofinsFocusLost(FocusEvent evt) {
    }

    /**
     * Click target of the Cofins panel's button, btnPesqHistBaixasCofins. The body is empty.
     */
    private void btnPesqHistBaixasCofinsActionPerformed(ActionEvent evt) {
    }

    /**
     * Receives focus loss from txtIdHistMultas. Nothing runs, so txtDescHistMultas keeps its text.
     */
    private void txtIdHistMultasFocusLost(FocusEvent evt) {
    }

    /**
     * Click target of btnPesqHistMultas, with an empty body.
     */
    private void btnPesqHistMultasActionPerformed(ActionEvent evt) {
    }

    /**
     * Receives focus loss from txtIdHistContSocial. The empty body leaves txtDescHistContSocial
     * unchanged.
     */
    private void txtIdHistContSocialFocusLost(FocusEvent evt) {
    }

    /**
     * Click target of btnPesqHistContrSoc in the Contr. Social panel, with an empty body.
     */
    private void btnPesqHistContrSocActionPerformed(ActionEvent evt) {
    }

    /**
     * Reached when rdbCheques fires an action event. The empty body changes no other radio.
     */
    private void rdbChequesActionPerformed(ActionEvent evt) {
    }

    /**
     * Reached on an action event from rdbDevolucao. The body is empty.
     */
    private void rdbDevolucaoActionPerformed(ActionEvent evt) {
    }

    /**
     * Reached on an action event from rdbFaltaPagamento. The body is empty.
     */
    private void rdbFaltaPagamentoActionPerformed(ActionEvent evt) {
    }

    /**
     * Reached on an action event from rdbInstituicaoFinanceira. The body is empty.
     */
    private void rdbInstituicaoFinanceiraActionPerformed(ActionEvent evt) {
    }

    /**
     * Reached on an action event from rdbChequeTerceiros. The body is empty.
     */
    private void rdbChequeTerceirosActionPerformed(ActionEvent evt) {
    }

    /**
     * Reached on an action event from rdbBorderoCobranca, the radio in the last column. The body
     * is empty.
     */
    private void rdbBorderoCobrancaActionPerformed(ActionEvent evt) {
    }

    /**
     * Reached when rdbRecebimento in pnlTipoTitulo fires. The empty body leaves rdbPagamento as it
     * is.
     */
    private void rdbRecebimentoActionPerformed(ActionEvent evt) {
    }

    /**
     * Reached when rdbPagamento in pnlTipoTitulo fires. The empty body leaves rdbRecebimento as it
     * is.
     */
    private void rdbPagamentoActionPerformed(ActionEvent evt) {
    }

    /**
     * Search buttons, one per history panel, each starting at column 12 of its panel's row 1 and
     * wired to its own ActionPerformed method.
     */
    private ContatoSearchButton btnPesqHistAtMonetarias;
    private ContatoSearchButton btnPesqHistBaixas;
    private ContatoSearchButton btnPesqHistBaixasCofins;
    private ContatoSearchButton btnPesqHistContrSoc;
    private ContatoSearchButton btnPesqHistDescontos;
    private ContatoSearchButton btnPesqHistDespBanc;
    private ContatoSearchButton btnPesqHistMultas;
    private ContatoSearchButton btnPesqHistPis;
    /**
     * contatoPanel1 stacks the eight history panels. contatoPanel2 wraps contatoPanel1 together
     * with contatoPanel4 and pnlTipoTitulo. contatoPanel4 holds the six Forma de Pagamento radios.
     */
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel4;
    /**
     * Código labels, one per history panel, each at column 0, row 0 above its code field.
     */
    private ContatoLabel lblCodigoHistPadrao;
    private ContatoLabel lblCodigoHistPadrao1;
    private ContatoLabel lblCodigoHistPadrao2;
    private ContatoLabel lblCodigoHistPadrao3;
    private ContatoLabel lblCodigoHistPadrao4;
    private ContatoLabel lblCodigoHistPadrao5;
    private ContatoLabel lblCodigoHistPadrao6;
    private ContatoLabel lblCodigoHistPadrao8;
    /**
     * Histórico Padronizado labels, each at column 4, row 0 above its description field.
     */
    private ContatoLabel lblHistoricoPadronizado;
    private ContatoLabel lblHistoricoPadronizado1;
    private ContatoLabel lblHistoricoPadronizado2;
    private ContatoLabel lblHistoricoPadronizado3;
    private ContatoLabel lblHistoricoPadronizado4;
    private ContatoLabel lblHistoricoPadronizado5;
    private ContatoLabel lblHistoricoPadronizado6;
    private ContatoLabel lblHistoricoPadronizado8;
    /**
     * Titled 600x70 history panels, ordered in contatoPanel1 by their gridy values rather than by
     * these declarations.
     */
    private ContatoPanel pnlHistAtMonetarias;
    private ContatoPanel pnlHistBaixas;
    private ContatoPanel pnlHistCofins;
    private ContatoPanel pnlHistContSocial;
    private ContatoPanel pnlHistDescontos;
    private ContatoPanel pnlHistDespBancaria;
    private ContatoPanel pnlHistMultas;
    private ContatoPanel pnlHistPis;
    /**
     * Holds the Recebimento and Pagamento radios, which are the only ones given the ACCESS client
     * property.
     */
    private ContatoPanel pnlTipoTitulo;
    /**
     * Radios for the two titled groups. The six payment-form radios are set with setReadOnly,
     * while Recebimento and Pagamento are not.
     */
    private ContatoRadioButton rdbBorderoCobranca;
    private ContatoRadioButton rdbChequeTerceiros;
    private ContatoRadioButton rdbCheques;
    private ContatoRadioButton rdbDevolucao;
    private ContatoRadioButton rdbFaltaPagamento;
    private ContatoRadioButton rdbInstituicaoFinanceira;
    private ContatoRadioButton rdbPagamento;
    private ContatoRadioButton rdbRecebimento;
    /**
     * Description fields, each set with setReadOnly and sized 325x18, placed to the right of the
     * matching code field.
     */
    private ContatoTextField txtDescHistAtMonetarias;
    private ContatoTextField txtDescHistBaixas;
    private ContatoTextField txtDescHistCofins;
    private ContatoTextField txtDescHistContSocial;
    private ContatoTextField txtDescHistDescontos;
    private ContatoTextField txtDescHistDespBancarias;
    private ContatoTextField txtDescHistMultas;
    private ContatoTextField txtDescHistPis;
    /**
     * Code fields, one per history panel, each of type ContatoLongTextField. Focus loss on each is
     * routed to the matching FocusLost method.
     */
    private ContatoLongTextField txtIdHistAtMonetarias;
    private ContatoLongTextField txtIdHistBaixas;
    private ContatoLongTextField txtIdHistCofins;
    private ContatoLongTextField txtIdHistContSocial;
    private ContatoLongTextField txtIdHistDescontos;
    private ContatoLongTextField txtIdHistDespBancarias;
    private ContatoLongTextField txtIdHistMultas;
    private ContatoLongTextField txtIdHistPis;

}
