package mentor.personalizacao;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;

import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoTextField;

import java.util.Date;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.personalizacao.coosuiponte.geracaoxmlvendascliente.GeracaoXMLVendasClienteFrame;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The XML file of a client's sales (Geração XML Vendas Cliente), opened from the menu: what it
 * needs before generating.
 */
@Order(30)
class PersonalizacaoGeracaoXMLVendasProcessTest {

    /**
     * Gerar Arquivo asks first for the period, then for the folder, then for the species, each in
     * turn once the one before is given.
     */
    @Test
    void gerarPedePeriodoCaminhoEEspecie() throws Exception {
        GeracaoXMLVendasClienteFrame tela = TelaCadastro.abrir(GeracaoXMLVendasClienteFrame.class);
        try {
            AbstractButton gerar = field(tela, "btnGerarArquivo");
            click(gerar);
            answer("Primeiro, informe o período!", JOptionPane.OK_OPTION);
            TelaCadastro.preencher(() -> ((ContatoPeriodTextField) field(tela, "txtPeriodo")).setPeriod(new Date()));
            click(gerar);
            answer("Primeiro, informe o caminho onde será gerado o arquivo!", JOptionPane.OK_OPTION);
            TelaCadastro.preencher(() -> ((ContatoTextField) field(tela, "txtArquivo")).setText(System.getProperty("java.io.tmpdir")));
            click(gerar);
            answer("Primeiro, informe a Espécie!", JOptionPane.OK_OPTION);
        } finally {
            TelaCadastro.fechar();
        }
    }
}
