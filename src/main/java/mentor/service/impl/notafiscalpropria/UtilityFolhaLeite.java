/*
 * Reads a file whose first line carries an NF-e access key at character positions 53 to 96, then
 * runs an NF-e situation query for that key. The web-service URL comes from the first connection
 * configuration of the logged company's state, picked by the billing environment type, where 2
 * means homologation. Configuration lookup failures and missing URLs surface as NFeException.
 */
package mentor.service.impl.notafiscalpropria;

import com.touchcomp.basementor.model.vo.ConfConexaoNFeUF;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorlogger.TLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.List;

import javax.xml.bind.JAXBException;

import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import nfe.exception.NFeException;
import nfe.exception.ValidateException;
import nfe.versao400.model.TConsSitNFe;
import nfe.versao400.services.NFeConsultaNFe;
import nfe.versao400.services.NFeInutilizacao;

public class UtilityFolhaLeite {

	private static final TLogger logger = TLogger.get(UtilityFolhaLeite.class);

	/**
	 * Only the first line is read. An empty file skips the block and returns null. A first line
	 * shorter than 97 characters makes substring throw StringIndexOutOfBoundsException.
	 */
	public Object readingFileKeyNFE(File arquivo) throws FileNotFoundException, IOException, ExceptionService, NFeException {
		try (FileReader file = new FileReader(arquivo);
				BufferedReader buffer = new BufferedReader(file)) {
			if (buffer.ready()) {
				String linha = buffer.readLine();
				// chave de acesso da NF-e nas posicoes 53 a 97 da linha
				String chaveNFE = linha.substring(53, 97);

				if (chaveNFE.length() != 44) {
					throw new ExceptionService("Chave Invalida");
				}

				return dowloandXMLFolhaLeite(chaveNFE);
			}
		}
		return null;
	}

	/**
	 * The state taken from the logged company's address selects the connection configurations and
	 * supplies its IBGE code to the message. Malformed-URL, JAXB and validation failures are
	 * logged and rethrown as NFeException carrying the same message.
	 */
	private String dowloandXMLFolhaLeite(String chaveNFE) throws NFeException {
		try {

			final CoreRequestContext request = new CoreRequestContext();
			request.setAttribute("chaveNFe", chaveNFE);
			request.setAttribute("cnpj", StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getCnpj());

			UnidadeFederativa uf = StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf();
			TConsSitNFe t = getTConsultaCte(chaveNFE);
			NFeConsultaNFe.EncapsuledMessageRec e = new NFeConsultaNFe().prepareMessage(t, getURL(getConfConexaoNFe(uf), StaticObjects.getOpcoesFaturamento().getTipoAmbiente()), new Integer(uf.getCodIbge()));

			new NFeConsultaNFe().consultaSituacaoNFe(e);

			new String();

		} catch (MalformedURLException ex) {
			logger.error(ex.getClass(), ex);
			throw new NFeException(ex.getMessage());
		} catch (JAXBException ex) {
			logger.error(ex.getClass(), ex);
			throw new NFeException(ex.getMessage());
		} catch (ValidateException ex) {
			logger.error(ex.getClass(), ex);
			throw new NFeException(ex.getMessage());
		}
		return null;
	}

	private TConsSitNFe getTConsultaCte(String chave) {
		TConsSitNFe t = new TConsSitNFe();
		// The query environment follows the configured environment type, as in getURL: type 2
		// is homologation, any other value is production.
		Short tipoAmbiente = StaticObjects.getOpcoesFaturamento().getTipoAmbiente();
		t.setTpAmb(tipoAmbiente != null && tipoAmbiente.shortValue() == 2 ? "2" : "1");
		t.setVersao(NFeConsultaNFe.VERSAO);
		t.setXServ("CONSULTAR");
		t.setChNFe(chave);
		return t;
	}

	/**
	 * Passes the state and NFeInutilizacao.versao to the service. A null or empty result becomes
	 * an NFeException naming the state. An ExceptionService is printed and replaced by a generic
	 * NFeException.
	 */
	private List<ConfConexaoNFeUF> getConfConexaoNFe(UnidadeFederativa unidadeFederativa) throws NFeException {
		try {
			final List l = (List) ServiceFactory.getServiceConfConexaoNFeUF()
					.execute(CoreRequestContext.newInstance().setAttribute("uf", unidadeFederativa).setAttribute("versaoNFe", NFeInutilizacao.versao), "getConfConexaoNFeUFTPAmb");
			if (l == null || l.isEmpty()) {
				throw new NFeException("Nenhum URL de conex\u00e3o cadastrada para a UF " + unidadeFederativa.getDescricao() + ". Entre em contato com o suporte t\u00e9cnico.");
			}
			return l;
		} catch (ExceptionService ex) {
			ex.printStackTrace();
			throw new NFeException("Erro ao pesquisar as URL's de conex\u00e3o.");
		}
	}

	/**
	 * The break means only the first configuration is read. An empty list leaves url null, which
	 * triggers the exception below. A null tmAmb would throw a NullPointerException on shortValue.
	 */
	private String getURL(List<ConfConexaoNFeUF> confConexaoNfeUf, Short tmAmb) throws NFeException {
		String url = null;
		for (ConfConexaoNFeUF c : confConexaoNfeUf) {
			if (tmAmb.shortValue() == 2) {
				url = c.getUrlNFeConsultaHom();
			} else {
				url = c.getUrlNFeConsultaProd();
			}
			break;
		}

		// A null or whitespace-only URL is rejected before any request is sent.
		if (url == null || url.trim().length() <= 0) {
			throw new NFeException("Nenhuma URL encontrada para envio das informa\u00e7\u00f5es. Consulte suporte t\u00e9cnico.");

		}
		return url;
	}
}
