/*
 * JPA entity for table LINHA_TRANSPORTE_COLAB that links a Colaborador to an owned list of
 * ItemLinhaTransporteColaborador rows. It also holds two Short values, a daily quantity total, a
 * total value, dataCadastro and a version timestamp. The items are saved and deleted with it, but
 * each item's paramLinhaTrans field owns the foreign key, so both sides must be set together. The
 * totals are plain stored values, and no code here ties them to the items.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.Version;

@Entity
@Table(name = "LINHA_TRANSPORTE_COLAB")
public class LinhaTransporteColaborador implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LINHA_TRANSPORTE_COLAB")
    @SequenceGenerator(name = "GEN_LINHA_TRANSPORTE_COLAB", sequenceName = "GEN_LINHA_TRANSPORTE_COLAB", allocationSize = 1)
    @Column(name = "ID_LINHA_TRANSPORTE_COLAB")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

    private Short creditarFolha;

    /**
     * Optimistic-lock version: the provider advances it on every update, and saving a stale copy
     * fails.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * TIMESTAMP keeps the time of day, and this class does not set the value itself.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    private Short descontar;

    /**
     * This list is owned by ItemLinhaTransporteColaborador.paramLinhaTrans. An item added here
     * without paramLinhaTrans pointing to this record is cascaded with no link. Removing an item
     * from the list deletes it because of orphanRemoval.
     */
    @OneToMany(mappedBy = "paramLinhaTrans", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemLinhaTransporteColaborador> linhasTransporte = new ArrayList<>();

    /**
     * quantidadeTotalDiaria and valorTotalVale are stored as given. Nothing in this class sums
     * them from linhasTransporte, so code that changes the items must update them itself.
     */
    private Integer quantidadeTotalDiaria;

    private Double valorTotalVale;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public Short getCreditarFolha() {
        return creditarFolha;
    }

    public void setCreditarFolha(Short creditarFolha) {
        this.creditarFolha = creditarFolha;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Short getDescontar() {
        return descontar;
    }

    public void setDescontar(Short descontar) {
        this.descontar = descontar;
    }

    public List<ItemLinhaTransporteColaborador> getLinhasTransporte() {
        return linhasTransporte;
    }

    public void setLinhasTransporte(List<ItemLinhaTransporteColaborador> linhasTransporte) {
        this.linhasTransporte = linhasTransporte;
    }

    public Integer getQuantidadeTotalDiaria() {
        return quantidadeTotalDiaria;
    }

    public void setQuantidadeTotalDiaria(Integer quantidadeTotalDiaria) {
        this.quantidadeTotalDiaria = quantidadeTotalDiaria;
    }

    public Double getValorTotalVale() {
        return valorTotalVale;
    }

    public void setValorTotalVale(Double valorTotalVale) {
        this.valorTotalVale = valorTotalVale;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An instance with a null id equals only itself.
        if (!(obj instanceof LinhaTransporteColaborador) || identificador == null) {
            return false;
        }
        return identificador.equals(((LinhaTransporteColaborador) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 until the id is assigned, then the id's hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
