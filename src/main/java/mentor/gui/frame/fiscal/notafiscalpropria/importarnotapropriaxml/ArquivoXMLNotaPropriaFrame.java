/*
 * Swing panel, laid out with GridBagLayout, for choosing an XML file and the options used when
 * importing it. Top to bottom it holds a file path field with a search button, an "Ordenar por"
 * group of five ordering radio buttons, a product-code sync checkbox, and an "Informações da Nota"
 * panel. That panel nests a row of two date fields and a person block with an identifier field, a
 * name field and a search button. The person, date and nested-panel fields are protected, so
 * subclasses can reach them and wire up the search and fill-in behaviour.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.importarnotapropriaxml;

import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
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

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

import mentor.gui.components.swing.IdentificadorTextField;

public class ArquivoXMLNotaPropriaFrame extends JPanel {

    private ContatoButton btnPesquisarArquivo;
    protected ContatoSearchButton btnPesquisarFornecedor;
    private ContatoCheckBox chcSincronizarCodProduto;
    private ContatoDateTextField contatoDateTextField1;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    protected ContatoPanel contatoPanel3;
    private ContatoLabel lblDataEmissao;
    protected ContatoLabel lblFornecedor;
    protected ContatoLabel lblIdentificadorFornecedor;
    private ContatoLabel lblSerie;
    protected ContatoPanel pnlPessoa;
    private ContatoRadioButton rdbOrdemAlfabeticaProduto;
    private ContatoRadioButton rdbOrdemAlfabeticaXMl;
    private ContatoRadioButton rdbOrdemNumericaProduto;
    private ContatoRadioButton rdbOrdemNumericaXML;
    private ContatoRadioButton rdbOrdemXMl;
    private ContatoTextField txtArquivo;
    protected ContatoDateTextField txtDataEmissao;
    protected IdentificadorTextField txtIdentificadorFornecedor;
    protected ContatoTextField txtNomeFornecedor;

    /**
     * All child components are created and placed by initComponents, so every field is non-null
     * once construction returns.
     */
    public ArquivoXMLNotaPropriaFrame() {
        initComponents();

    }

    private void initComponents() {

        // Every component is created before any layout code runs, because later steps add some
        // components to panels that must already exist.
        contatoLabel1 = new ContatoLabel();
        txtArquivo = new ContatoTextField();
        btnPesquisarArquivo = new ContatoButton();
        contatoPanel2 = new ContatoPanel();
        rdbOrdemAlfabeticaProduto = new ContatoRadioButton();
        rdbOrdemNumericaProduto = new ContatoRadioButton();
        rdbOrdemXMl = new ContatoRadioButton();
        rdbOrdemAlfabeticaXMl = new ContatoRadioButton();
        rdbOrdemNumericaXML = new ContatoRadioButton();
        chcSincronizarCodProduto = new ContatoCheckBox();
        contatoPanel1 = new ContatoPanel();
        contatoPanel3 = new ContatoPanel();
        lblSerie = new ContatoLabel();
        lblDataEmissao = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        contatoDateTextField1 = new ContatoDateTextField();
        pnlPessoa = new ContatoPanel();
        btnPesquisarFornecedor = new ContatoSearchButton();
        txtNomeFornecedor = new ContatoTextField();
        lblIdentificadorFornecedor = new ContatoLabel();
        lblFornecedor = new ContatoLabel();
        txtIdentificadorFornecedor = new IdentificadorTextField();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Arquivo:");
        // A fresh GridBagConstraints is made for each component so that settings from one cell
        // never carry over to the next; GridBagLayout copies the constraints when add is called.
        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        // No gridx or gridy is set, so this label, as the first component added, takes cell (0,0).
        // The field below it sits at (0,1), and the button at (1,1) is to its right.
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 1, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtArquivo, gridBagConstraints);

        btnPesquisarArquivo.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarArquivo.setText("Pesquisar");
        // Minimum, maximum and preferred sizes are all 109x18, so GridBagLayout keeps the button
        // the same size whatever the row's height or the panel's width.
        btnPesquisarArquivo.setMaximumSize(new Dimension(109, 18));
        btnPesquisarArquivo.setMinimumSize(new Dimension(109, 18));
        btnPesquisarArquivo.setPreferredSize(new Dimension(109, 18));
        // The listener only forwards the event to btnPesquisarArquivoActionPerformed, so the
        // button's behaviour is set in that one method.
        btnPesquisarArquivo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarArquivoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(btnPesquisarArquivo, gridBagConstraints);

        contatoPanel2.setBorder(BorderFactory.createTitledBorder("Ordenar por"));
        rdbOrdemAlfabeticaProduto.setText("Ordem Alfabética do Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(rdbOrdemAlfabeticaProduto, gridBagConstraints);

        rdbOrdemNumericaProduto.setText("Ordem Numerica do Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        contatoPanel2.add(rdbOrdemNumericaProduto, gridBagConstraints);

        // The last three radio buttons leave gridx and gridy at RELATIVE, so GridBagLayout places
        // each one after the previously added component rather than at a fixed cell.
        rdbOrdemXMl.setText("Ordem do XML");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(rdbOrdemXMl, gridBagConstraints);

        rdbOrdemAlfabeticaXMl.setText("Ordem Alfabetica XML");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(rdbOrdemAlfabeticaXMl, gridBagConstraints);

        rdbOrdemNumericaXML.setText("Ordem Numerica XML");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(rdbOrdemNumericaXML, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        // gridx stays RELATIVE, and because nothing else is in row 2 the group lands in column 0.
        // gridwidth 2 lets it span both the path-field column and the search-button column.
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        add(contatoPanel2, gridBagConstraints);

        chcSincronizarCodProduto.setText("Sincronizar por Código do Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        add(chcSincronizarCodProduto, gridBagConstraints);

        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Informações da Nota"));
        lblSerie.setText("Data Previsão Saída");
        gridBagConstraints = new GridBagConstraints();
        // contatoPanel3 uses columns 2 and 3 only; columns 0 and 1 hold nothing and take no width,
        // so the emission date appears first, then the date headed by lblSerie.
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel3.add(lblSerie, gridBagConstraints);

        lblDataEmissao.setText("Data Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel3.add(lblDataEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel3.add(txtDataEmissao, gridBagConstraints);

        // Sits in column 3 under lblSerie, so this date field is the one that label heads.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(contatoDateTextField1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        // Rows 9 and 12 in contatoPanel1 have nothing between them, and GridBagLayout gives empty
        // rows no height. The date row and the person block therefore stack directly, and only
        // their order matters.
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoPanel3, gridBagConstraints);

        btnPesquisarFornecedor.setToolTipText("Clique para pesquisar um Transportador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // weightx 1.0 sends the extra width of pnlPessoa to the button's columns. With anchor
        // NORTHWEST and no fill, the button stays at the left, just after the name field.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlPessoa.add(btnPesquisarFornecedor, gridBagConstraints);

        txtNomeFornecedor.setToolTipText("Nome do Transportador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        // The name field spans columns 3 to 12, between the identifier field (columns 0 to 2) and
        // the search button starting at column 13.
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        pnlPessoa.add(txtNomeFornecedor, gridBagConstraints);

        lblIdentificadorFornecedor.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        // Position is left RELATIVE, so this label is placed after the components added to
        // pnlPessoa before it, not at a fixed cell.
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlPessoa.add(lblIdentificadorFornecedor, gridBagConstraints);

        lblFornecedor.setText("Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlPessoa.add(lblFornecedor, gridBagConstraints);

        // The identifier field takes row 1 from column 0 across three columns, matching the
        // label's width of 3, so label and field line up.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        pnlPessoa.add(txtIdentificadorFornecedor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        // gridwidth 30 and gridheight 2 give the person block more cells than the date row above
        // it. weightx 1.0 with no fill lets it take the spare width while staying anchored at the
        // top left.
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(pnlPessoa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // The info panel sits at row 4 under the checkbox, spanning both columns. The 5-pixel top
        // inset keeps it apart from the checkbox above.
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoPanel1, gridBagConstraints);

    }

    /**
     * Called on every click of the file search button, with the originating event.
     */
    private void btnPesquisarArquivoActionPerformed(ActionEvent evt) {

    }
}
