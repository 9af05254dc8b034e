/*
 * Swing panel that builds a 13-digit barcode from a product's auxiliary code and saves it as a new
 * barcode record for that product. Picking a product in the search panel triggers
 * objectFindChanged, which lists the product's stored barcodes and clears the code field. The
 * generate button checks the auxiliary code and writes the barcode, with its EAN-style check
 * digit, into the disabled text field. The save button reads that field back, rejects a code the
 * product already has, persists a new record and resets the screen, so generation must come before
 * saving. A menu option recomputes the check digit of stored codes.
 */
package mentor.personalizacao.copracal.geracaocodigobarras;

import com.touchcomp.basementor.model.vo.CodigoBarras;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.model.OptionMenu;
import mentor.personalizacao.copracal.geracaocodigobarras.model.CodigoBarrasColumnModel;
import mentor.personalizacao.copracal.geracaocodigobarras.model.CodigoBarrasTableModel;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

public class GeracaoCodigoBarrasCopracalFrame extends JPanel implements ActionListener, EntityChangedListener, OptionMenuClass {

    private Timestamp dataAtualizacao;

    private static TLogger logger = TLogger.get(GeracaoCodigoBarrasCopracalFrame.class);

    /**
     * Set only through setProduto and read through getProduto; generation and saving declare their
     * own local product taken from the search panel instead of reading this field.
     */
    private Produto produto;

    private ContatoButton btnGerarCodigoBarras;
    private ContatoButton btnSalvar;
    private ContatoCheckBox chcUsarEan;
    private ContatoCheckBox chcUsarEanTrib;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ProdutoSearchFrame pnlProduto;
    private ContatoTable tblCodigoBarras;
    private ContatoTextField txtCodigoBarras;

    public GeracaoCodigoBarrasCopracalFrame() {
        // initComponents must run first because it creates the table that initTable then gives its
        // real model and columns.
        initComponents();
        initTable();

        putClientProperty("ACCESS", -10);

        btnGerarCodigoBarras.addActionListener(this);
        btnSalvar.addActionListener(this);

        pnlProduto.setBaseDAO(DAOFactory.getInstance().getDAOProduto());
        pnlProduto.addEntityChangedListener(this);
        // The field is never editable, so a code only gets there through gerarCodigoBarras.
        txtCodigoBarras.setEnabled(false);

    }

    private void initTable() {
        // Starts with no rows; rows are added later from the selected product's barcode list.
        tblCodigoBarras.setModel(new CodigoBarrasTableModel(null));
        tblCodigoBarras.setColumnModel(new CodigoBarrasColumnModel());
        tblCodigoBarras.setReadWrite();
    }

    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        tblCodigoBarras = new ContatoTable();
        contatoLabel1 = new ContatoLabel();
        btnSalvar = new ContatoButton();
        contatoPanel1 = new ContatoPanel();
        btnGerarCodigoBarras = new ContatoButton();
        txtCodigoBarras = new ContatoTextField();
        chcUsarEan = new ContatoCheckBox();
        chcUsarEanTrib = new ContatoCheckBox();
        pnlProduto = new ProdutoSearchFrame();

        setMinimumSize(new Dimension(400, 300));
        setLayout(new GridBagLayout());

        jScrollPane1.setMinimumSize(new Dimension(400, 190));
        jScrollPane1.setPreferredSize(new Dimension(400, 190));

        // Placeholder model, replaced by the barcode model in initTable right after construction.
        tblCodigoBarras.setModel(new DefaultTableModel(new Object[][]{
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null}
        },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblCodigoBarras);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 21;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        contatoLabel1.setText("Códigos de Barras cadastrados:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        btnSalvar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnSalvar.setText("Salvar");
        btnSalvar.setMinimumSize(new Dimension(129, 29));
        btnSalvar.setPreferredSize(new Dimension(129, 29));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        // The only vertical weight in the panel, so this last row takes the leftover height and
        // the rows above stay packed at the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(btnSalvar, gridBagConstraints);

        btnGerarCodigoBarras.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnGerarCodigoBarras.setText("Gerar Código Barras");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(btnGerarCodigoBarras, gridBagConstraints);

        txtCodigoBarras.setFont(new Font("Tahoma", 0, 18));
        txtCodigoBarras.setMinimumSize(new Dimension(250, 40));
        txtCodigoBarras.setPreferredSize(new Dimension(250, 40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        contatoPanel1.add(txtCodigoBarras, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel1, gridBagConstraints);

        chcUsarEan.setText("Usar EAN");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 16;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(chcUsarEan, gridBagConstraints);

        chcUsarEanTrib.setText("Usar EAN Trib");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 23;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(chcUsarEanTrib, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 28;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The only horizontal weight in the panel, so the product search area takes any extra
        // width.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        add(pnlProduto, gridBagConstraints);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Dispatches on the event source; only the two buttons registered in the constructor reach
        // this method.
        if (e.getSource().equals(btnGerarCodigoBarras)) {
            gerarCodigoBarras();
        } else if (e.getSource().equals(btnSalvar)) {
            salvarCodigoBarras();
        }
    }

    private void gerarCodigoBarras() {
        // The product comes from the search panel each time, so generation always uses whatever
        // product is shown on screen.
        Produto produto = (Produto) pnlProduto.getCurrentObject();

        if (produto == null) {
            DialogsHelper.showError("Primeiro, informe o Produto!");
            txtCodigoBarras.clear();
            return;
        }

        if (produto.getCodigoAuxiliar() == null || produto.getCodigoAuxiliar().trim().length() == 0) {
            DialogsHelper.showError("O produto informado não contém Código Auxiliar!");
            txtCodigoBarras.clear();
            return;
        }

        // Asks before adding a further code; any answer other than 0 cancels and empties the
        // field.
        if (produto.getCodigoBarras() != null && !produto.getCodigoBarras().isEmpty()) {
            if (DialogsHelper.showQuestion("O produto selecionado já contém um Código de Barras cadastrado. Deseja cadastrar um novo código?") != 0) {
                txtCodigoBarras.clear();
                return;
            }
        }

        // valida que o código auxiliar é numérico
        try {
            // Only used as a numeric check. Any parse failure (letters, spaces, values beyond the
            // Long range) or a sign stops generation before a barcode is built.
            new Long(produto.getCodigoAuxiliar());
            if (!produto.getCodigoAuxiliar().matches("[0-9]+")) {
                throw new NumberFormatException(produto.getCodigoAuxiliar());
            }
        } catch (Exception ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Para gerar código de barras, o código auxiliar do produto deve ser numérico!\nCódigo Auxiliar: " + produto.getCodigoAuxiliar());
            txtCodigoBarras.clear();
            return;
        }

        // The code is known to be digits only here, so trim changes nothing and this is its full
        // length.
        int tamanhoCodAux = produto.getCodigoAuxiliar().trim().length();

        // Pads so that the prefix, zeros and code make 12 characters; e.g. code 12345 has length
        // 5, giving 6 zeros and 200000012345.
        int nrZeros = 11 - tamanhoCodAux;

        // An auxiliary code of up to 11 digits fits; 12 or more leaves no room after the prefix.
        if (nrZeros < 0) {
            DialogsHelper.showError("O código auxiliar é muito grande para gerar código de barras!");
            return;
        }

        // prefixo "2", zeros à esquerda até 12 posições, depois o dígito verificador
        StringBuilder s = new StringBuilder();

        s.append("2");

        for (int i = 1; i <= nrZeros; i++) {
            s.append("0");
        }

        s.append(produto.getCodigoAuxiliar());

        // For 200000012345 the check digit is 5, so the field shows 2000000123455.
        Integer digito = getDigitoCampo(s.toString());

        s.append(digito.toString());

        txtCodigoBarras.setText(s.toString());
    }

    // dígito verificador no padrão EAN: pesos 1 e 3 alternados
    private Integer getDigitoCampo(String campo) {
        // Even indices (0, 2, 4...) are weighted 1 and odd indices are weighted 3.
        int multiplicador = 3;
        int posicaoImpar = 0;
        int posicaoPar = 0;
        // Each character must be a decimal digit, otherwise parseInt throws NumberFormatException.
        // Callers only pass strings built from "2", zeros and a code of digits only, or the first
        // 12 characters of a stored code.
        for (int i = 0; i < campo.length(); i += 2) {
            // For 200000012345 the digits at even indices are 2, 0, 0, 0, 2 and 4, which sum to 8.
            posicaoImpar += Integer.parseInt(campo.substring(i, 1 + i));
        }
        for (int i = 1; i < campo.length(); i += 2) {
            // For 200000012345 the digits at odd indices are 0, 0, 0, 1, 3 and 5, which sum to 9,
            // so this part is 27.
            posicaoPar += (Integer.parseInt(campo.substring(i, 1 + i)) * multiplicador);
        }
        int soma = posicaoImpar + posicaoPar;
        // A sum of 35 gives 10 - 5 = 5; a sum that is a multiple of 10, e.g. 40, gives 10, which
        // the next step turns into 0.
        int digito = 10 - (soma % 10);

        if (digito == 10) {
            digito = 0;
        }
        return digito;
    }

    private void salvarCodigoBarras() {
        try {
            // Takes the product from the search panel, just as generation does.
            Produto produto = (Produto) pnlProduto.getCurrentObject();
            String codigoBarras = txtCodigoBarras.getText();

            // An empty field means no code was generated, or it was cleared after a product change
            // or a failed check.
            if (codigoBarras == null || codigoBarras.trim().length() == 0) {
                DialogsHelper.showError("Primeiro, gere o Código de Barras!");
                return;
            }

            // Exact string comparison against the barcodes already held by the product.
            for (CodigoBarras c : produto.getCodigoBarras()) {
                if (c.getCodigoBarras().equals(codigoBarras)) {
                    DialogsHelper.showError("Já existe um Código de Barras com esse mesmo código cadastrado para este produto!");
                    txtCodigoBarras.clear();
                    return;
                }
            }

            CodigoBarras c = new CodigoBarras();
            c.setCodigoBarras(codigoBarras);
            c.setProduto(produto);
            // Stamped with the current time at save.
            c.setDataAtualizacao(DateUtil.toTimestamp(new Date()));
            // The two check boxes are copied onto the record as its main-code and main-tax-code
            // flags.
            c.setUsarComoCodigoPrinc(chcUsarEan.isSelectedFlag());
            c.setUsarComoCodPrincTrib(chcUsarEanTrib.isSelectedFlag());

            c = (CodigoBarras) Service.simpleSave(DAOFactory.getInstance().getCodigoBarrasDAO(), c);

            DialogsHelper.showInfo("Código de Barras gerado com sucesso!");

            // Clears product, table and code, then puts focus back on the product code input so
            // the next product can be entered.
            pnlProduto.setCurrentObject(null);
            pnlProduto.currentObjectToScreen();
            tblCodigoBarras.clearTable();
            txtCodigoBarras.clear();
            pnlProduto.getTxtIdentificadorCodigo().requestFocus();

        } catch (ExceptionService ex) {
            // Only ExceptionService from the save is caught and reported.
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao salvar o Código de Barras!");
        }
    }

    @Override
    public void objectChanged(Object change, Object source
    ) {

    }

    @Override
    public void objectFindChanged(Object change, Object source
    ) {
        // Only product changes in the search panel matter; the table is loaded with that product's
        // barcodes.
        if (source.equals(pnlProduto)) {
            Produto produto = (Produto) pnlProduto.getCurrentObject();

            if (produto != null) {
                tblCodigoBarras.addRows(produto.getCodigoBarras(), false);
            }

            // Clearing here stops a code generated for one product from being saved for the next
            // one.
            txtCodigoBarras.clear();
        }
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        // A null product is ignored and leaves the screen as it is.
        if (produto != null) {
            this.produto = produto;
            pnlProduto.setAndShowCurrentObject(produto);
            tblCodigoBarras.addRows(produto.getCodigoBarras(), false);
            txtCodigoBarras.setEnabled(false);
        }
    }

    @Override
    public List getOptions() {
        // A single option whose id 0 is the one processOption handles.
        List toAdd = new ArrayList();
        toAdd.add(OptionMenu.newInstance().setIdOption(0).setTexto("Recalcular"));
        return toAdd;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 0) {
            try {
                List<CodigoBarras> lista = new ArrayList<>();

                // Answer 0 recalculates every stored barcode; any other answer lets the user pick
                // records in a finder.
                int question = DialogsHelper.showQuestion("Deseja recalcular todos códigos(Sim) ou um código específico(Não)?");

                if (question == 0) {
                    lista = Service.simpleFindAll(DAOFactory.getInstance().getCodigoBarrasDAO());
                } else {
                    lista = FinderFrame.find(DAOFactory.getInstance().getCodigoBarrasDAO());
                }

                List<CodigoBarras> codigos = new ArrayList<>();

                // These flags only decide whether one notice is shown after the loop, however many
                // records were skipped.
                Boolean tamanho = false;
                Boolean inicial = false;

                for (CodigoBarras c : lista) {
                    Boolean erro = false;

                    // Keeps codes whose trimmed length is 13 or 14.
                    if (c.getCodigoBarras() != null
                            && c.getCodigoBarras().trim().length() != 13 && c.getCodigoBarras().trim().length() != 14) {
                        tamanho = true;
                        erro = true;
                    }

                    // The null and empty tests come first, so substring is only reached on a
                    // non-empty code; codes not starting with 2 are skipped.
                    if (c.getCodigoBarras() == null || c.getCodigoBarras().trim().length() == 0
                            || !c.getCodigoBarras().substring(0, 1).equals("2")) {
                        inicial = true;
                        erro = true;
                    }

                    if (!erro) {
                        codigos.add(c);
                    }
                }

                if (tamanho || inicial) {
                    DialogsHelper.showInfo("Só serão recalculados códigos com 13 digitos e que comecem com o digito 2.");
                }

                for (CodigoBarras c : codigos) {
                    // Keeps the first 12 characters and drops the rest, so a 14-character code
                    // comes out at 13; e.g. 2000000123450 becomes 200000012345 plus check digit 5,
                    // giving 2000000123455.
                    String cod = c.getCodigoBarras().substring(0, 12);

                    Integer digito = getDigitoCampo(cod);
                    StringBuilder sb = new StringBuilder();
                    sb.append(cod);
                    sb.append(digito.toString());

                    c.setCodigoBarras(sb.toString());
                }

                // Only the filtered records are saved; skipped ones are left untouched.
                Service.saveOrUpdateCollection(codigos);

                DialogsHelper.showInfo("Códigos recalculados com sucesso!");
            } catch (ExceptionService ex) {
                // Failures in loading or saving are logged and reported with one general message.
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao recalcular os códigos!");
            }
        }
    }
}
