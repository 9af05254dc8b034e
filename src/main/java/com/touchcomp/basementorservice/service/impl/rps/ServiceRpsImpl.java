/*
 * Sends, queries and cancels RPS with the city's NFS-e service through NFSeMunicipioStub calls
 * keyed by the provider's CNPJ, the series and the RPS number. Each successful answer goes through
 * atualizar, which copies the NFS-e number and verification code onto the RPS, sets its status and
 * saves it. Sending and cancelling throw on an error answer, while the query returns the error
 * inside its result.
 */
package com.touchcomp.basementorservice.service.impl.rps;

import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementorclientwebservices.nfse.NFSeMunicipioStub;
import com.touchcomp.basementorclientwebservices.nfse.model.ret.NFSeResultConsulta;
import com.touchcomp.basementorclientwebservices.nfse.model.ret.NFSeResultEnv;
import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import java.io.IOException;
import org.jdom2.JDOMException;
import org.springframework.stereotype.Service;

/**
 * RPS (provisional service receipts) and their NFS-e with the city: sending turns the RPS into
 * an NFS-e, the query reads it back, the cancellation cancels it. The city's web service is the
 * stand-in NFSeMunicipioStub. RPS status: 0 pending, 1 issued as NFS-e, 2 cancelled.
 */
@Service
public class ServiceRpsImpl extends ServiceGenericEntityImpl<Rps> {

    private static final short EMITIDO = 1;
    private static final short CANCELADO = 2;

    public ServiceRpsImpl() {
        super(Rps.class);
    }

    public NFSeResultEnv enviarRps(Rps rps) throws ExceptionBase {
        // A null service value is sent as 0.0 and a null RPS number as 0. The taker's CNPJ is
        // reached through a chain of getters from the taker unit, and every link in it must be
        // set.
        NFSeMunicipioStub.Nota n = NFSeMunicipioStub.emitir(cnpjPrestador(rps), rps.getSerie(), numero(rps), rps.getDataEmissao(),
                rps.getValorServico() == null ? 0.0 : rps.getValorServico(),
                rps.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getCnpj());
        // An error from the city stops here with the RPS number and the message, before the RPS is
        // changed or saved.
        if (n.getErro() != null) {
            throw new ExceptionBase("RPS " + rps.getNumero() + ": " + n.getErro());
        }
        atualizar(rps, n, EMITIDO);
        NFSeResultEnv ret = new NFSeResultEnv();
        preencher(ret, n);
        return ret;
    }

    /** The exchange with the city is XML over HTTP, whose read and parse failures the callers handle. */
    public NFSeResultConsulta consultarRps(Rps rps) throws ExceptionBase, IOException, JDOMException {
        NFSeMunicipioStub.Nota n = NFSeMunicipioStub.consultar(cnpjPrestador(rps), rps.getSerie(), numero(rps));
        NFSeResultConsulta ret = new NFSeResultConsulta();
        // The error is returned in the result rather than thrown, and the RPS is left as it was.
        if (n.getErro() != null) {
            ret.setErrosProcessados(n.getErro());
            return ret;
        }
        // Any status from the city other than its cancelled constant marks the RPS as issued.
        atualizar(rps, n, NFSeMunicipioStub.CANCELADA.equals(n.getStatus()) ? CANCELADO : EMITIDO);
        ret.setNumeroRps(String.valueOf(n.getNumeroRps()));
        ret.setSerieRps(n.getSerieRps());
        ret.setNumero(n.getNumero());
        ret.setDataEmissao(n.getDataEmissao());
        ret.setStatus(n.getStatus());
        return ret;
    }

    public void cancelarRps(Rps rps, String motivo) throws ExceptionBase {
        NFSeMunicipioStub.Nota n = NFSeMunicipioStub.cancelar(cnpjPrestador(rps), rps.getSerie(), numero(rps), motivo);
        if (n.getErro() != null) {
            throw new ExceptionBase("RPS " + rps.getNumero() + ": " + n.getErro());
        }
        // The reason is set before atualizar, so the same save stores it.
        rps.setMotivoCancelamento(motivo);
        atualizar(rps, n, CANCELADO);
    }

    private void atualizar(Rps rps, NFSeMunicipioStub.Nota n, short status) {
        // The stored NFS-e number and verification code are always those of the city's latest
        // answer, whether it came from sending, a query or a cancellation.
        rps.setNumeroNFse(Long.valueOf(n.getNumero()));
        rps.setCodigoVerificacao(n.getCodigoVerificacao());
        rps.setStatus(status);
        saveOrUpdate(rps);
    }

    /**
     * Copies the same five fields that consultarRps copies into its own result type.
     */
    private void preencher(NFSeResultEnv ret, NFSeMunicipioStub.Nota n) {
        ret.setNumeroRps(String.valueOf(n.getNumeroRps()));
        ret.setSerieRps(n.getSerieRps());
        ret.setNumero(n.getNumero());
        ret.setDataEmissao(n.getDataEmissao());
        ret.setStatus(n.getStatus());
    }

    private static String cnpjPrestador(Rps rps) {
        // The provider is the RPS's company, and its person and complement must be set.
        return rps.getEmpresa().getPessoa().getComplemento().getCnpj();
    }

    private static long numero(Rps rps) {
        return rps.getNumero() == null ? 0L : rps.getNumero();
    }
}
