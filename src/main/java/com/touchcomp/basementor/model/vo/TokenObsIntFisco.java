/*
 * Stores one key-value pair, chave up to 250 characters and valor up to 100, belonging to an
 * ObservacaoIntFiscalNotaFiscalPropria through a lazy many-to-one link. Rows are identified by a
 * sequence-generated id, and equals, hashCode and toString all use only that id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "TOKEN_OBS_INT_FISCO")
public class TokenObsIntFisco implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TOKEN_OBS_INT_FISCO")
    @SequenceGenerator(name = "GEN_TOKEN_OBS_INT_FISCO", sequenceName = "GEN_TOKEN_OBS_INT_FISCO", allocationSize = 1)
    @Column(name = "ID_TOKEN_OBS_INT_FISCO")
    private Long identificador;

    /**
     * Nothing in the entity makes chave unique per observation, so the same chave may appear on
     * several rows of one parent.
     */
    @Column(length = 250)
    private String chave;

    @Column(length = 100)
    private String valor;

    /**
     * Only ID_OBSE_INT_FISC_NOTA_FISC_PROP is loaded with the token; the parent observation is
     * fetched when first used.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_OBSE_INT_FISC_NOTA_FISC_PROP")
    private ObservacaoIntFiscalNotaFiscalPropria observacaoIntFiscalNotaFiscalPropria;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getChave() {
        return chave;
    }

    public void setChave(String chave) {
        this.chave = chave;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    public ObservacaoIntFiscalNotaFiscalPropria getObservacaoIntFiscalNotaFiscalPropria() {
        return observacaoIntFiscalNotaFiscalPropria;
    }

    public void setObservacaoIntFiscalNotaFiscalPropria(ObservacaoIntFiscalNotaFiscalPropria observacaoIntFiscalNotaFiscalPropria) {
        this.observacaoIntFiscalNotaFiscalPropria = observacaoIntFiscalNotaFiscalPropria;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TokenObsIntFisco) || identificador == null) {
            return false;
        }
        return identificador.equals(((TokenObsIntFisco) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Matches equals: equal non-null ids give equal hashes, and an unsaved token hashes to 0.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id rather than the pair, so a token not yet saved shows as null, and one with
        // id 17 shows as 17.
        return String.valueOf(identificador);
    }
}
