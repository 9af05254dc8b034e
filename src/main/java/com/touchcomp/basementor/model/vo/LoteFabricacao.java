/*
 * Maps table LOTE_FABRICACAO. Each row holds a lot code string (loteFabricacao) linked lazily to
 * one Produto, plus fabrication and validity days and several text and short-coded fields. It also
 * owns a fully cascaded list of FichaTecnicaLoteFabricacao rows. The table constraint lets a lot
 * code repeat across products but not twice for the same product. Equality and hashing rest on the
 * generated identificador, while toString shows the lot code itself.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.UniqueConstraint;

/**
 * The unique constraint lists column loteFabricacao by the field's own name, so it relies on the
 * naming strategy mapping that field to a column of the same name. A second row with the same code
 * and ID_PRODUTO is rejected by the database when flushed.
 */
@Entity
@Table(name = "LOTE_FABRICACAO", uniqueConstraints = @UniqueConstraint(name = "UNQ1_LOTE_FABRICACAO", columnNames = {"loteFabricacao", "ID_PRODUTO"}))
public class LoteFabricacao implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LOTE_FABRICACAO")
    @SequenceGenerator(name = "GEN_LOTE_FABRICACAO", sequenceName = "GEN_LOTE_FABRICACAO", allocationSize = 1)
    @Column(name = "ID_LOTE_FABRICACAO")
    private Long identificador;

    @Column(length = 100)
    private String confiGerarLoteAuto;

    // Both dates are DATE columns, so any time of day is dropped on storage.
    @Temporal(TemporalType.DATE)
    private Date dataFabricacao;

    @Temporal(TemporalType.DATE)
    private Date dataValidade;

    // Length 100 shapes generated DDL only. It is also the text that toString returns.
    @Column(length = 100)
    private String loteFabricacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRODUTO")
    private Produto produto;

    private Short unico;

    @Column(length = 100)
    private String vOClass;

    private Short loteBloqueado;

    private Short naoGerarLoteAutomatico;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getConfiGerarLoteAuto() {
        return confiGerarLoteAuto;
    }

    public void setConfiGerarLoteAuto(String confiGerarLoteAuto) {
        this.confiGerarLoteAuto = confiGerarLoteAuto;
    }

    public Date getDataFabricacao() {
        return dataFabricacao;
    }

    public void setDataFabricacao(Date dataFabricacao) {
        this.dataFabricacao = dataFabricacao;
    }

    public Date getDataValidade() {
        return dataValidade;
    }

    public void setDataValidade(Date dataValidade) {
        this.dataValidade = dataValidade;
    }

    public String getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(String loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public Short getUnico() {
        return unico;
    }

    public void setUnico(Short unico) {
        this.unico = unico;
    }

    public String getVOClass() {
        return vOClass;
    }

    public void setVOClass(String vOClass) {
        this.vOClass = vOClass;
    }

    public Short getLoteBloqueado() {
        return loteBloqueado;
    }

    public void setLoteBloqueado(Short loteBloqueado) {
        this.loteBloqueado = loteBloqueado;
    }

    public Short getNaoGerarLoteAutomatico() {
        return naoGerarLoteAutomatico;
    }

    public void setNaoGerarLoteAutomatico(Short naoGerarLoteAutomatico) {
        this.naoGerarLoteAutomatico = naoGerarLoteAutomatico;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares only generated ids. Two unsaved lots with the same code and product are not
        // equal here, though the database would refuse to store both.
        if (!(obj instanceof LoteFabricacao) || identificador == null) {
            return false;
        }
        return identificador.equals(((LoteFabricacao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 until the lot is saved and gets its id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the lot code, which is null itself rather than the text "null" when unset.
        return loteFabricacao;
    }

    // The foreign key ID_LOTE_FABRICACAO lives in the child table and is written from this side.
    // Cascade ALL means saving or deleting the lot does the same to its entries. orphanRemoval
    // deletes any entry removed from the list.
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_LOTE_FABRICACAO")
    private List<FichaTecnicaLoteFabricacao> fichasTecnicas = new ArrayList<>();

    public List<FichaTecnicaLoteFabricacao> getFichasTecnicas() {
        return fichasTecnicas;
    }

    // Replacing the tracked list on a managed lot can be refused at flush because of orphan
    // removal. Editing the list returned by getFichasTecnicas avoids that.
    public void setFichasTecnicas(List<FichaTecnicaLoteFabricacao> fichasTecnicas) {
        this.fichasTecnicas = fichasTecnicas;
    }
}
