/*
 * Persists one scored row of a result evaluation as a JPA entity mapped to
 * CONF_NF_TERC_RES_AVA_ITENS. It holds text scores and an efficiency value, plus a lazy link to a
 * ModeloFichaTecnica. Identity for equals and hashCode rests only on the sequence-generated id, so
 * instances compare by database row.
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
@Table(name = "CONF_NF_TERC_RES_AVA_ITENS")
public class ConfNFTercResAvaItens implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 makes each insert take exactly one value from the sequence, so no block of
     * ids is cached in memory.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONF_NF_TERC_RES_AVA_ITENS")
    @SequenceGenerator(name = "GEN_CONF_NF_TERC_RES_AVA_ITENS", sequenceName = "GEN_CONF_NF_TERC_RES_AVA_ITENS", allocationSize = 1)
    @Column(name = "ID_CONF_NF_TERC_RES_AVA_ITENS")
    private Long identificador;

    @Column(length = 100)
    private String eficiencia;

    /**
     * Loaded on first access rather than with this row, so read it while the persistence context
     * is still open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITE_MODELO_FICHA_TECNICA")
    private ModeloFichaTecnica iteModeloFichaTecnica;

    /**
     * Scores are kept as text of up to 100 characters, so arithmetic or numeric sorting needs
     * parsing first; compared as strings, "10" sorts before "9".
     */
    @Column(length = 100)
    private String pontuacaoAlcancada;

    @Column(length = 100)
    private String pontuacaoMedia;

    @Column(length = 100)
    private String pontuacaoPossivel;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getEficiencia() {
        return eficiencia;
    }

    public void setEficiencia(String eficiencia) {
        this.eficiencia = eficiencia;
    }

    public ModeloFichaTecnica getIteModeloFichaTecnica() {
        return iteModeloFichaTecnica;
    }

    public void setIteModeloFichaTecnica(ModeloFichaTecnica iteModeloFichaTecnica) {
        this.iteModeloFichaTecnica = iteModeloFichaTecnica;
    }

    public String getPontuacaoAlcancada() {
        return pontuacaoAlcancada;
    }

    public void setPontuacaoAlcancada(String pontuacaoAlcancada) {
        this.pontuacaoAlcancada = pontuacaoAlcancada;
    }

    public String getPontuacaoMedia() {
        return pontuacaoMedia;
    }

    public void setPontuacaoMedia(String pontuacaoMedia) {
        this.pontuacaoMedia = pontuacaoMedia;
    }

    public String getPontuacaoPossivel() {
        return pontuacaoPossivel;
    }

    public void setPontuacaoPossivel(String pontuacaoPossivel) {
        this.pontuacaoPossivel = pontuacaoPossivel;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance with a null id equals only itself, through the reference check
        // above, so two new rows never collapse into one entry of a set.
        if (!(obj instanceof ConfNFTercResAvaItens) || identificador == null) {
            return false;
        }
        return identificador.equals(((ConfNFTercResAvaItens) obj).getIdentificador());
    }

    /**
     * The hash is 0 while the id is null and follows the id once one is assigned, so it changes
     * when the entity is first saved.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the id, or "null" for an unsaved instance.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
