/*
 * Keeps at most capacity items, newest at the head of a linked list; push adds at the head and
 * then trims from the tail, so the oldest items go first.
 */
package com.prilabex.app.utils;

import java.util.LinkedList;

/**
 * 容量固定的栈
 */
public class BoundedStack<T> {  
    private LinkedList<T> items = null;  
    private int capacity = 0;  
  
    public BoundedStack(int capacity) {  
        this.items = new LinkedList<T>();  
        this.capacity = capacity;  
    }  
  
    /** 
     *  移除栈底的元素 
     */  
    public T removeOldest() {  
        return this.items.removeLast();  
    }  
  
    /** 
     * 把元素压到栈顶 
     */  
    public void push(T item) {  
        this.items.addFirst(item);  
  
        // Example: with capacity 3 holding c, b, a, pushing d gives size 4 and diff 1, so a is
        // removed.
        int diff = this.items.size() - this.capacity;   
        if (diff > 0) {   //如果栈大于预先设置的大小，把栈底的多余的元素删除
            for (int i = 0; i < diff; i++ ) {  
                removeOldest();  
            }  
        }  
    }  
  
    public LinkedList<T> getItems() {  
        return this.items;  
    }  
}
