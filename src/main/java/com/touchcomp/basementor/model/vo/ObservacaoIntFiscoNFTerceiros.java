/*
 * Maps OBSER_INT_FISCO_NF_TERCE as a JPA entity holding large-text content, a lazy link to an
 * ObsFaturamento row and an owned list of TokenObsIntFiscoNFTerceiros. Tokens follow this entity
 * through cascade and orphan removal, so saving or deleting it saves or deletes them. Identity
 * depends only on the sequence-generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "OBSER_INT_FISCO_NF_TERCE")
public class ObservacaoIntFiscoNFTerceiros implements InterfaceVO, Serializable {

    /**
     * One sequence value is taken per inserted row because allocationSize is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_OBSER_INT_FISCO_NF_TERCE")
    @SequenceGenerator(name = "GEN_OBSER_INT_FISCO_NF_TERCE", sequenceName = "GEN_OBSER_INT_FISCO_NF_TERCE", allocationSize = 1)
    @Column(name = "ID_OBSER_INT_FISCO_NF_TERCE")
    private Long identificador;

    /**
     * Stored as a large object with no declared length.
     */
    @Lob
    private String conteudo;

    /**
     * Lazy reference through ID_OBS_FATURAMENTO, shared by any number of rows.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_OBS_FATURAMENTO")
    private ObsFaturamento obsFaturamento;

    /**
     * Owned on the token side by its obsIntFiscoNFTerceiros field, which each added token must
     * have set. Cascade ALL applies persist, merge and remove to the tokens. Removing a token from
     * the list deletes its row.
     */
    @OneToMany(mappedBy = "obsIntFiscoNFTerceiros", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<TokenObsIntFiscoNFTerceiros> tokens = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getConteudo() {
        return conteudo;
    }

    public void setConteudo(String conteudo) {
        this.conteudo = conteudo;
    }

    public ObsFaturamento getObsFaturamento() {
        return obsFaturamento;
    }

    public void setObsFaturamento(ObsFaturamento obsFaturamento) {
        this.obsFaturamento = obsFaturamento;
    }

    public List<TokenObsIntFiscoNFTerceiros> getTokens() {
        return tokens;
    }

    public void setTokens(List<TokenObsIntFiscoNFTerceiros> tokens) {
        this.tokens = tokens;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id leaves only reference equality. Otherwise matching ids decide.
        if (!(obj instanceof ObservacaoIntFiscoNFTerceiros) || identificador == null) {
            return false;
        }
        return identificador.equals(((ObservacaoIntFiscoNFTerceiros) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hash is 0 before an id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Produces "null" when unsaved.
        return String.valueOf(identificador);
    }
}
