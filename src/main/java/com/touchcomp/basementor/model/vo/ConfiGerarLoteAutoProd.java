/*
 * Holds a named setup for generating lots: a description, the generated lot text, a
 * gerarDataValidade flag, a day count for validity and the ConfiGerarLoteAutoProdDet parts. Parts
 * are cascaded for all operations and deleted when removed from the list. Each part owns the
 * foreign key back to this setup.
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
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "CONFI_GERAR_LOTE_AUTO_PROD")
public class ConfiGerarLoteAutoProd implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONFI_GERAR_LOTE_AUTO_PROD")
    @SequenceGenerator(name = "GEN_CONFI_GERAR_LOTE_AUTO_PROD", sequenceName = "GEN_CONFI_GERAR_LOTE_AUTO_PROD", allocationSize = 1)
    @Column(name = "ID_CONFI_GERAR_LOTE_AUTO_PROD")
    private Long identificador;

    @Column(length = 250)
    private String descricao;

    /**
     * mappedBy confiGerarLoteAutoProd means each part must point to this setup before saving. No
     * ordering is declared, so this mapping does not fix the list's order after loading.
     */
    @OneToMany(mappedBy = "confiGerarLoteAutoProd", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ConfiGerarLoteAutoProdDet> detalhesGerLote = new ArrayList<>();

    /**
     * gerarDataValidade and nrDiasValidade have no defaults and stay null until set, so readers
     * must handle null.
     */
    private Short gerarDataValidade;

    /**
     * The lot text is sized for 100 characters.
     */
    @Column(length = 100)
    private String loteGerado;

    private Integer nrDiasValidade;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public List<ConfiGerarLoteAutoProdDet> getDetalhesGerLote() {
        return detalhesGerLote;
    }

    /**
     * Replace the contents rather than the list on a managed instance, since Hibernate tracks the
     * loaded collection for orphan removal.
     */
    public void setDetalhesGerLote(List<ConfiGerarLoteAutoProdDet> detalhesGerLote) {
        this.detalhesGerLote = detalhesGerLote;
    }

    public Short getGerarDataValidade() {
        return gerarDataValidade;
    }

    public void setGerarDataValidade(Short gerarDataValidade) {
        this.gerarDataValidade = gerarDataValidade;
    }

    public String getLoteGerado() {
        return loteGerado;
    }

    public void setLoteGerado(String loteGerado) {
        this.loteGerado = loteGerado;
    }

    public Integer getNrDiasValidade() {
        return nrDiasValidade;
    }

    public void setNrDiasValidade(Integer nrDiasValidade) {
        this.nrDiasValidade = nrDiasValidade;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equal only when both share a non-null id, or when both are the same object.
        if (!(obj instanceof ConfiGerarLoteAutoProd) || identificador == null) {
            return false;
        }
        return identificador.equals(((ConfiGerarLoteAutoProd) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Shows the description, which is null if unset.
     */
    @Override
    public String toString() {
        return descricao;
    }
}
