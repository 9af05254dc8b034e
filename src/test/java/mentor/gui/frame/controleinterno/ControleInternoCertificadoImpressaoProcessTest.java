/*
 * Checks that the service call screen's Imprimir prints the certificate of conclusion with the
 * name of the call's client. The test builds the chain the call needs one saved link at a time:
 * Pessoa, then TomadorPrestadorRps, then ClienteContSistemas, each stored before the next refers
 * to it. It then stores a training and a call that holds it. Finally it passes the screen's class
 * name, the call's id and the report frame to the shared individual-print helper, and searches the
 * text that helper returns.
 */
package mentor.gui.frame.controleinterno;

import static mentor.UiTestSupport.loggedIn;
import static mentor.gui.frame.suprimentos.SuprimentosRelatoriosIndividuaisProcessTest.imprimirIndividual;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.ClienteContSistemas;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.RelPessoaContato;
import com.touchcomp.basementor.model.vo.RelPessoaContatoTreinamento;
import com.touchcomp.basementor.model.vo.TomadorPrestadorRps;
import com.touchcomp.basementor.model.vo.TreinamentoContSistemas;

import java.util.Date;

import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.controleinterno.relpessoacontato.RelPessoaContatoFrame;
import mentor.gui.frame.controleinterno.relpessoacontato.relatorios.CertificadoConclusaoFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Imprimir of the service call screen (Rel Pessoa Contato, from its menu node) offers the
 * certificate of conclusion of the call's concluded trainings (CertificadoConclusaoFrame).
 */
@Order(30)
class ControleInternoCertificadoImpressaoProcessTest {

    /**
     * A call of a client of its own with a concluded training, shown on the screen: the
     * certificate names the client.
     */
    @Test
    void certificadoDoTreinamentoConcluido() throws Exception {
        loggedIn();
        String m = TelaCadastro.marca();
        Pessoa pessoa = new Pessoa();
        // The mark makes the name unique to this run, so finding it in the certificate's text can
        // only come from this call's client.
        pessoa.setNome("CLIENTE CERT " + m);
        TomadorPrestadorRps tomador = new TomadorPrestadorRps();
        tomador.setPessoa(TelaCadastro.salvar(pessoa));
        ClienteContSistemas c = new ClienteContSistemas();
        c.setTomadorPrestadorRps(TelaCadastro.salvar(tomador));
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        TreinamentoContSistemas t = new TreinamentoContSistemas();
        t.setDataTreinamento(new Date());
        t.setStatus((short) 1);
        RelPessoaContato r = new RelPessoaContato();
        r.setClienteContSistemas(TelaCadastro.salvar(c));
        r.setDataRelacionamento(new Date());
        r.setAssunto("Certificado " + m);
        r.setUsuario(StaticObjects.getUsuario());
        r.setDataCadastro(new Date());
        RelPessoaContatoTreinamento feito = new RelPessoaContatoTreinamento();
        // The link row refers back to its call and is added to the call's list of trainings. It is
        // never saved on its own; only the call is.
        feito.setRelPessoa(r);
        feito.setTreinamento(TelaCadastro.salvar(t));
        r.getTreinamentos().add(feito);
        Long id = TelaCadastro.salvar(r).getIdentificador();
        String texto = imprimirIndividual(RelPessoaContatoFrame.class.getName(), id, CertificadoConclusaoFrame.class);
        // The printed text is also the failure message, so a miss shows what the certificate
        // actually contained.
        assertTrue(texto.contains("CLIENTE CERT " + m), texto);
    }
}
