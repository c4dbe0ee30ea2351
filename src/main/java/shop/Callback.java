package shop;

public class Callback {
}
