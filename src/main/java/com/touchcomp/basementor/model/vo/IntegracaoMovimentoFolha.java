/*
 * Maps INTEGRACAO_MOVIMENTO_FOLHA as a JPA entity that ties an AberturaPeriodo to an Empresa under
 * a sequence-generated id. A version timestamp guards against concurrent updates. Both references
 * are lazy, and equality rests on identificador alone.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.Version;

@Entity
@Table(name = "INTEGRACAO_MOVIMENTO_FOLHA")
public class IntegracaoMovimentoFolha implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_INTEGRACAO_MOVIMENTO_FOLHA")
    @SequenceGenerator(name = "GEN_INTEGRACAO_MOVIMENTO_FOLHA", sequenceName = "GEN_INTEGRACAO_MOVIMENTO_FOLHA", allocationSize = 1)
    @Column(name = "ID_INTEGRACAO_MOVIMENTO_FOLHA")
    private Long identificador;

    /**
     * This is a lazy join on ID_ABERTURA. The getter may return an uninitialised proxy whose other
     * fields can be read only while the persistence session is open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ABERTURA")
    private AberturaPeriodo abertura;

    /**
     * As the JPA version attribute, this timestamp is refreshed by the provider on each update and
     * checked in the update's condition. Saving a copy loaded before another change therefore
     * fails with an optimistic-lock error instead of overwriting that change.
     */
    @Version
    private Timestamp dataAtualizacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public AberturaPeriodo getAbertura() {
        return abertura;
    }

    public void setAbertura(AberturaPeriodo abertura) {
        this.abertura = abertura;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two unsaved instances never compare equal, even with the same abertura and empresa.
        if (!(obj instanceof IntegracaoMovimentoFolha) || identificador == null) {
            return false;
        }
        return identificador.equals(((IntegracaoMovimentoFolha) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 for a null id, so the hash shifts once the row is saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the id only, or "null" when unsaved.
        return String.valueOf(identificador);
    }
}
